package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixdatia.datasdk.model.EvaluationConfig;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationAgeActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationBodyActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationCongratulationsActivity2;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationCongratulationsBaseActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationImageListActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationImageTextActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationLinearActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationListActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationListChildActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationPagesActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationPartNumActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationProgressActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSex2Activity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSexActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSquareActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationSumActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationWelcomeActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationWelcomeActivity1;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationWelcomeActivity2;
import com.syvazo.baduanjin.activity.evaluation.EvaluationState;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.IntentLauncher;

import java.util.Collections;
import java.util.List;

import app.state.ActivityTracker;
import store.AssessmentStore;

/**
 * Routes between the app's screens, and walks the onboarding assessment: the pages of the
 * assessment config (AssessmentStore.getConfig().pages, assess/pages) in their order, one screen
 * per page, picked by the page's style (see {@link #pageClass}). The index is the position of the
 * page on screen; each page gets its config item as the "param_item" extra.
 */
public class RouterHelper {

    private static final RouterHelper INSTANCE = new RouterHelper();

    /** The screen of each page style, index = style. */
    private static final Class<?>[] PAGES = {
            null,
            BDJEvaluationSexActivity.class,              // 1 gender
            BDJEvaluationSex2Activity.class,             // 2 gender, second look
            BDJEvaluationAgeActivity.class,              // 3 age wheel
            BDJEvaluationListActivity.class,             // 4 single / multiple choice list
            BDJEvaluationListChildActivity.class,        // 5 options with their detail
            BDJEvaluationBodyActivity.class,             // 6 choice list with a picture
            BDJEvaluationImageTextActivity.class,        // 7 info page, one or two buttons
            BDJEvaluationImageListActivity.class,        // 8 image list
            BDJEvaluationSquareActivity.class,           // 9 two-column picture grid
            BDJEvaluationPagesActivity.class,            // 10 carousel
            BDJEvaluationLinearActivity.class,           // 11 line chart
            BDJEvaluationSumActivity.class,              // 12 summary of earlier answers
            BDJEvaluationWelcomeActivity.class,          // 13 welcome (timed)
            BDJEvaluationWelcomeActivity1.class,         // 14 welcome, three pictures (timed)
            BDJEvaluationWelcomeActivity2.class,         // 15 welcome, second layout (timed)
            BDJEvaluationProgressActivity.class,         // 16 "calculating" (timed)
            BDJEvaluationPartNumActivity.class,          // 17 part number (timed)
            BDJEvaluationCongratulationsBaseActivity.class, // 18 congratulations
            BDJEvaluationCongratulationsActivity2.class, // 19 congratulations with a percentage
    };

    private int index = 0;

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    /** The screen of a page style, or null for a style no screen shows. */
    public static Class<?> pageClass(int style) {
        return style > 0 && style < PAGES.length ? PAGES[style] : null;
    }

    public List<EvaluationConfig.EvaluationItem> getPages() {
        EvaluationConfig config = AssessmentStore.getConfig();
        return config == null || config.pages == null
                ? Collections.<EvaluationConfig.EvaluationItem>emptyList() : config.pages;
    }

    /**
     * Where the splash sends a user whose assessment state says "home" ("1"/"2"): the assessment's
     * first page when the config has pages, else the main screen on its home tab (0).
     */
    public void openHome(Activity activity) {
        index = 0;
        if (!openPage(activity, 0)) {
            IntentLauncher.openMainTab(activity, 0);
        }
    }

    /**
     * Opens the page after the current one; past the last page, the main screen on its home tab.
     */
    public void next(Activity activity) {
        if (openPage(activity, index + 1)) {
            index++;
        } else {
            IntentLauncher.openMainTab(activity, 0);
        }
    }

    /** The current page is closing: the one before it is current again. */
    public void back() {
        if (index > 0) {
            index--;
        }
        remember(index);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        remember(index);
    }

    /**
     * Shows the main screen's tab: the main screen already open switches to it; otherwise one is
     * opened on it.
     */
    public void selectTab(int tab) {
        Activity main = ActivityTracker.getInstance().getActivity(BDJMainActivity.class);
        if (main instanceof BDJMainActivity && ((BDJMainActivity) main).main_viewPager != null) {
            ((BDJMainActivity) main).main_viewPager.setCurrentItem(tab, false);
            return;
        }
        Context context = BDJApplication.getAppContext();
        Intent intent = new Intent(context, BDJMainActivity.class).putExtra("tab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Same as {@link #selectTab(int)}; the second gender page calls it so. */
    public void switchTab(int tab) {
        selectTab(tab);
    }

    /** Opens the page at a position with its screen; false when there is no such page or screen. */
    private boolean openPage(Activity activity, int position) {
        List<EvaluationConfig.EvaluationItem> pages = getPages();
        if (position < 0 || position >= pages.size()) {
            return false;
        }
        EvaluationConfig.EvaluationItem item = pages.get(position);
        Class<?> screen = pageClass(item.style);
        if (screen == null) {
            return false;
        }
        remember(position);
        activity.startActivity(new Intent(activity, screen).putExtra("param_item", item));
        return true;
    }

    /** EvaluationState follows the page on screen. */
    private void remember(int position) {
        List<EvaluationConfig.EvaluationItem> pages = getPages();
        EvaluationConfig.EvaluationItem item = position >= 0 && position < pages.size() ? pages.get(position) : null;
        EvaluationState.page_code = item == null ? null : item.page_code;
        EvaluationState.question = item == null ? null : item.question;
    }
}
