/*
 * Reports page enter and exit events for a fragment to PageTracker, keyed by a random pageId made
 * per instance. It also marks page start and end with the analytics agent under the class name.
 * Enter and exit count only when the fragment is visible by its own user-visible hint and, when
 * nested, its parent's hint. Resume and pause trigger them, and so do hint changes while the
 * fragment is already resumed, so a tab switch inside a resumed pager counts too. onDestroy
 * removes the page from the tracker.
 */
package app.window;

import androidx.fragment.app.c_2;

import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import app.tracking.PageTracker;

public class AnalyticsFragment extends c_2 {


    public final String pageId = UUID.randomUUID().toString();

    public final String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageTracker.companion.getInstance().removePage(pageId);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (isPageVisible()) {
                PageTracker.companion.getInstance().reportPageExit(pageId);
            }
            // The page end is recorded even when the page isn't visible, unlike the tracker exit
            // above.
            MobclickAgent.onPageEnd(getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isPageVisible()) {
                PageTracker.companion.getInstance().addPage(pageId, getPageName());
                PageTracker.companion.getInstance().recordPageEnter(pageId);
            }
            MobclickAgent.onPageStart(getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 当前Fragment可见时上报
        if (this.getUserVisibleHint()) {
            // Becoming visible registers and enters the page if the fragment is already resumed.
            onPageVisible();
        } else {
            // 当前Fragment从可见切换到不可见
            onPageHidden();
        }
    }

    private void onPageVisible() {
        // When not yet resumed, onResume will handle the enter.
        if (isResumed()) {
            registerPage();
        }
    }

    private void onPageHidden() {
        // Exit is reported here only while resumed; once paused, onPause has already reported it
        // if the page was visible then.
        if (isResumed()) { // fragment 从可见切换到不可见
            PageTracker.companion.getInstance().reportPageExit(pageId);
        }
    }

    private boolean isPageVisible() {
        boolean visible = true;
        // A hidden parent hides this fragment too: for example, a parent hint of false with its
        // own hint true gives false.
        if (getParentFragment() != null) {
            // 如果父Fragment不可见，则自己不可见
            visible = requireParentFragment().getUserVisibleHint() && getUserVisibleHint();
        } else {
            visible = getUserVisibleHint();
        }
        return visible;
    }

    private void registerPage() {
        PageTracker.companion.getInstance().addPage(pageId, getPageName());
        PageTracker.companion.getInstance().recordPageEnter(pageId);
    }
}
