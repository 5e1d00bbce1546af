/*
 * Ties page-visit tracking, RxJava subscription cleanup, a shared broadcast receiver and screen
 * metrics to the fragment lifecycle for its subclasses. Visibility is read from the user-visible
 * hint of the fragment and its direct parent. When the hint turns true, onVisible runs lazyLoad
 * and records a page enter under this instance's UUID key. When it turns false, onInvisible
 * reports an exit, but only while the fragment is resumed. onResume and onPause record enter and
 * exit only while the fragment is visible. A hint set before the fragment is added is kept and
 * replayed from onViewCreated, and onDestroy clears the tracked page, the disposables, the
 * receiver and the EventBus registration.
 */
package com.syvazo.baduanjin.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.net.DisposableHost;
import app.tracking.PageTracker;

import com.syvazo.baduanjin.broadcastReceiver.CommonBroadcastReceiver;
import com.syvazo.basic.utils.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements CommonBroadcastReceiver.ActionListener, DisposableHost {
    /**
     * Random UUID made per instance, so two fragments of the same class still get separate
     * PageTracker entries.
     */
    public final String pageKey;
    /**
     * Both sizes stay 0 until initScreenSize runs from onCreate.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Set in onAttach; registerReceiver, unregisterReceiver and getHostActivity all depend on it,
     * so they need the fragment to be attached.
     */
    public Activity attachedActivity = null;
    /**
     * Created lazily by the first non-null addDisposable call, so it is null until then.
     */
    public CompositeDisposable disposables;
    public CommonBroadcastReceiver commonReceiver;
    /**
     * Created once and handed to addFilterActions on every later registerReceiver call.
     */
    public IntentFilter receiverFilter;
    /** The hint was set visible before the fragment was added; onViewCreated dispatches it. */
    private boolean visibleBeforeAdded;

    public BaseFragment() {
        this.pageKey = UUID.randomUUID().toString();
    }

    /**
     * The listener callbacks below do nothing by default; subclasses override the ones they react
     * to.
     */
    @Override
    public void onFollowUI(String userId) {
    }

    @Override
    public void onUnFollowUI(String userId) {
    }

    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
    }

    @Override
    public void onUserRegister() {
    }

    public void registerReceiver() {
        registerReceiver(0);
    }

    /**
     * Any earlier receiver is unregistered first, so at most one CommonBroadcastReceiver from this
     * fragment is registered on the activity. Exceptions, such as attachedActivity being null
     * before attach, are printed and swallowed.
     */
    public void registerReceiver(int type) {
        try {
            if (commonReceiver != null) {
                attachedActivity.unregisterReceiver(commonReceiver);
            }

            commonReceiver = new CommonBroadcastReceiver(this);
            if (receiverFilter == null) {
                receiverFilter = new IntentFilter();
            }
            commonReceiver.addFilterActions(receiverFilter, type);
            attachedActivity.registerReceiver(commonReceiver, receiverFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注销主要的广播
    private void unregisterReceiver() {
        try {
            if (commonReceiver != null) {
                attachedActivity.unregisterReceiver(commonReceiver);
                // Clearing the reference makes a second call, for example from a repeated
                // onDestroy, do nothing.
                commonReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A null disposable is ignored rather than added to the composite.
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        // Does nothing when no disposable was ever added, because the composite is still null.
        if (disposable == null) {
            return;
        }

        if (disposables != null) {
            disposables.remove(disposable);
        }
    }

    /**
     * Registers pageKey with the name from getPageKey, which is null unless a subclass overrides
     * it, then records an enter.
     */
    public void registerPageKey() {
        PageTracker.getInstance().addPage(pageKey, getPageKey());
        PageTracker.getInstance().recordPageEnter(pageKey);
    }

    /**
     * Only the direct parent is checked. For example, a parent hint of false and a child hint of
     * true give false.
     */
    public boolean isVisibleToUser() {
        if (getParentFragment() != null) {
            return getParentFragment().getUserVisibleHint() && getUserVisibleHint();
        }
        return getUserVisibleHint();
    }

    /**
     * clear disposes every held subscription but keeps the composite usable for later
     * addDisposable calls.
     */
    public void disposeAll() {
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }
    }

    public Activity getHostActivity() {
        return attachedActivity;
    }

    public String getPageKey() {
        return null;
    }

    /**
     * Reads the default display's pixel size through getActivity(), so it must run after attach;
     * onCreate satisfies this.
     */
    public void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        AppLogger.info("IMG", String.format("photo Suit w=%s h=%s", screenWidth, screenHeight));
    }

    /**
     * Called from onVisible each time the hint turns visible, so implementations must tolerate
     * repeated calls.
     */
    public abstract void lazyLoad();

    /**
     * fragment和activity是否已不可用：
     * Fragment未绑定或者宿主的activity为空或已经finish时返回true，否则返回false
     */
    public boolean isActivityGone(Activity activity) {
        return !isAdded() || activity == null || activity.isFinishing();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for receiver registration, since getActivity() is not used for
        // that.
        this.attachedActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreenSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page is removed from tracking first, then subscriptions are disposed and the
        // receiver is unregistered.
        PageTracker.getInstance().removePage(pageKey);
        disposeAll();
        unregisterReceiver();
        // Registration with EventBus is not guaranteed, so a failure here is ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The visibility check mirrors onResume, so enters and exits stay paired. The
            // MobclickAgent page end is sent for every pause, keyed by class name.
            if (isVisibleToUser()) {
                PageTracker.getInstance().reportPageExit(pageKey);
            }
            MobclickAgent.onPageEnd(this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isVisibleToUser()) {
                PageTracker.getInstance().recordPageEnter(pageKey);
            }
            MobclickAgent.onPageStart(this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a visible hint that arrived before add. The flag is reset so this replay happens
        // once.
        if (visibleBeforeAdded) {
            visibleBeforeAdded = false;
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Dispatches on every hint change once the fragment is added. A pager sets its first
        // page's hint before it adds the page: that page's onVisible waits for its view
        // (onViewCreated).
        super.setUserVisibleHint(isVisibleToUser);
        if (!isAdded()) {
            // Records the latest hint, so a later false hint given before add cancels an earlier
            // true one.
            visibleBeforeAdded = getUserVisibleHint();
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }


    public void onInvisible() {
        // Once paused, the fragment is not resumed; onPause has already reported the exit for a
        // visible page, so no second exit is reported here.
        if (isResumed()) {
            PageTracker.getInstance().reportPageExit(pageKey);
        }
    }

    public void onVisible() {
        // lazyLoad runs before page registration, and each visible transition adds the page again
        // and records a new enter.
        lazyLoad();

        registerPageKey();
    }
}
