/*
 * Base screen for evaluation pages. onCreate reads the page item from the intent extra
 * "param_item", and every setContentView override then runs initViews, which sets up the header,
 * title, subtitle, progress bar and background from that item. The height of the coloured top
 * strip is set after layout: postAdjustHeight posts adjustBackgroundHeight, which sizes the strip
 * with getTopOffset. Navigation goes through the RouterHelper singleton. nextEvaluationPage moves
 * forward, or on the last page submits BDJApplication.selected_answers and opens the result web
 * view. backEvaluationPage steps back and closes. A subclass must call super.onCreate before
 * setContentView so that evaluationItem is set when initViews reads it.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.RequestSignUtils;
import com.syvazo.basic.utils.StatusBarUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper;
import com.ixdatia.datasdk.model.EvaluationConfig;
import com.ixdatia.datasdk.model.EvaluationResult;

import prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.RouterHelper;
import store.AssessmentStore;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BDJEvaluationBaseActivity extends BaseActivity {
    public View backgroundView;
    public View headerView;
    public TextView questionView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView subTitleView;
    /**
     * Two-digit router index taken in onCreate, before super.onCreate runs; an index of 3 is
     * stored as "03".
     */
    public String pageIndex;
    /**
     * Null when the screen opens without a page, so most methods here check it before reading
     * fields.
     */
    public EvaluationConfig.EvaluationItem evaluationItem;

    /**
     * Falls back to #F5F5F5 when there is no item, no colour, or a colour parseColor rejects. For
     * example, "FFAA00" becomes "#FFAA00", while "abc" (length 3) is passed unchanged, throws, and
     * gives the fallback.
     */
    public int getBackgroundColor() {
        String bgColor = evaluationItem != null ? evaluationItem.bg_color : null;
        if (TextUtils.isEmpty(bgColor)) {
            return Color.parseColor("#F5F5F5");
        }
        String trimmed = bgColor.trim();
        // 6 位或 8 位色值缺少 # 前缀时补上
        String colorStr = !trimmed.startsWith("#") && (trimmed.length() == 6 || trimmed.length() == 8) ? "#" + trimmed : trimmed;
        try {
            return Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            return Color.parseColor("#F5F5F5");
        }
    }

    /**
     * A laid-out view reports its bottom edge, which already includes its offset from the parent
     * top. Before layout, the result is the top margin plus the measured height, or plus the
     * declared height if the view is unmeasured. A negative declared size such as MATCH_PARENT
     * (-1) with no margin is clamped to 0.
     */
    public final int measureViewHeight(View view) {
        if (view == null) return 0;
        if (view.getBottom() > 0) return view.getBottom();
        int marginTop = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            marginTop = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        }
        return Math.max(0, marginTop + (view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : view.getLayoutParams().height));
    }

    /**
     * Makes the background strip end exactly at the top offset. The layout params are reassigned
     * only when the height differs, so a repeated call requests no new layout.
     */
    public final void adjustBackgroundHeight() {
        if (backgroundView.getVisibility() == View.GONE) {
            return;
        }
        int topOffset = getTopOffset(); // 计算距屏幕顶部占用的固定偏移
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        if (layoutParams != null && layoutParams.height != topOffset) {
            layoutParams.height = topOffset;
            backgroundView.setLayoutParams(layoutParams);
        }
    }

    public final void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called from each setContentView override, after inflation, so findViewById can see the
     * views. If neither root_container nor content_view exists, it returns before titles and
     * progress are set.
     */
    public final void initViews() {
        setRootBackground();
        backgroundView = findTargetView();
        progressBar = findViewById(R.id.progress_bar);
        headerView = findViewById(R.id.header_view);
        questionView = findViewById(R.id.tv_question);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        if (backgroundView == null) {
            return;
        }

        // The new-style top needs both show_newtop == 1 and a non-empty question; with no
        // question, the else branch forces it off.
        boolean showNewTop = evaluationItem != null && evaluationItem.show_newtop == 1;
        if(evaluationItem != null && evaluationItem.question != null && !TextUtils.isEmpty(evaluationItem.question)) {
            questionView.setText(evaluationItem.question);

            // Only the first occurrence of red_text is coloured, over the range [start, start +
            // length).
            if (evaluationItem.red_text != null && evaluationItem.question.contains(evaluationItem.red_text)) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(evaluationItem.question);
                int start = evaluationItem.question.indexOf(evaluationItem.red_text);
                if (start != -1) {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + evaluationItem.red_text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                questionView.setText(spannable);
            }
        } else {
            showNewTop = false;
        }
        if (evaluationItem != null) {
            if (titleView != null) {
                if (evaluationItem.question != null && !TextUtils.isEmpty(evaluationItem.question)) {
                    // Title and subtitle appear only when full == 0; any other value hides them.
                    if (evaluationItem.full == 0) {
                        titleView.setText(evaluationItem.question);
                        titleView.setVisibility(View.VISIBLE);
                        if (evaluationItem.red_text != null && evaluationItem.question.contains(evaluationItem.red_text)) {
                            SpannableStringBuilder spannable = new SpannableStringBuilder(evaluationItem.question);
                            int start = evaluationItem.question.indexOf(evaluationItem.red_text);
                            if (start != -1) {
                                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + evaluationItem.red_text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            titleView.setText(spannable);
                        }
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
            if (subTitleView != null) {
                if (evaluationItem.sub_title != null && !TextUtils.isEmpty(evaluationItem.sub_title)) {
                    if (evaluationItem.full == 0) {
                        subTitleView.setText(evaluationItem.sub_title);
                        subTitleView.setVisibility(View.VISIBLE);
                    } else {
                        subTitleView.setVisibility(View.GONE);
                    }
                } else {
                    subTitleView.setVisibility(View.GONE);
                }
            }
        }
        // When the new-style header is used, title and subtitle are hidden, the header is shown,
        // and the strip uses the bg_evaluation_top drawable instead of white.
        if (showNewTop) {
            setViewVisible(titleView, false);
            setViewVisible(subTitleView, false);
        }
        setViewVisible(headerView, showNewTop);
        backgroundView.setBackgroundResource(showNewTop ? R.drawable.bg_evaluation_top : R.color.bg_white);

        updateProgress(evaluationItem != null ? evaluationItem.progress : null);
        // Posted rather than run now, because the offset depends on positions set during layout.
        postAdjustHeight();

    }

    /**
     * Measures the first visible view in this order: header, then progress bar, then back button.
     * The gap after it is 15 dp, 16 dp and 0 dp respectively. For example, a header bottom of 120
     * px at density 2 gives 120 + 30 = 150.
     */
    public final int getTopOffset() {
        int height;
        int topGap;
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            height = measureViewHeight(headerView);
            topGap = dpToPx(15);
        } else if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            height = measureViewHeight(progressBar);
            topGap = dpToPx(16);
        } else {
            height = measureViewHeight(findViewById(R.id.back_button));
            topGap = dpToPx(0);
        }

        return height + topGap;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; 15 dp at density 2.75 is 41.25 +
     * 0.5, which truncates to 41.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Prefers root_container and falls back to content_view; null if the layout has neither.
     */
    public final View findTargetView() {
        View target = findViewById(R.id.root_container);
        if (target == null) {
            target = findViewById(R.id.content_view);
        }
        return target;
    }

    /**
     * Looks up the target again if initViews has not set it yet. The post runs after the current
     * work, by which time layout may have filled in getBottom; if not, measureViewHeight falls
     * back to measured or declared sizes.
     */
    public final void postAdjustHeight() {
        if (backgroundView == null) {
            backgroundView = findTargetView();
        }
        if (backgroundView == null) {
            return;
        }
        backgroundView.post(this::adjustBackgroundHeight);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backEvaluationPage();
    }

    /**
     * The router only steps back for pages that are not child pages and have clean != 1. cur_mark
     * is cleared only when this page is the current code. A screen opened without a page (the
     * pager version's part and congratulations screens) only closes.
     */
    public void backEvaluationPage() {
        if (evaluationItem == null) {
            finish();
            return;
        }
        if(!evaluationItem.isChild && evaluationItem.clean !=1){
            RouterHelper.getInstance().back();
        }
        if(!BDJApplication.cur_code.isEmpty() && BDJApplication.cur_code.equals(evaluationItem.page_code)){
            BDJApplication.cur_mark = "";
        }
        finish();
    }

    /**
     * "%02d" pads to two digits: 7 gives "07", while 12 stays "12".
     */
    public String getPageIndexStr() {
        return String.format("%02d", RouterHelper.getInstance().getIndex());
    }

    /**
     * The last page submits the collected answers instead of navigating. A page with clean == 1
     * closes itself after opening the next one. A screen opened without a page goes on to the
     * router's next page.
     */
    public void nextEvaluationPage() {
        if (evaluationItem == null || !evaluationItem.isLast) {
            RouterHelper.getInstance().next(BDJEvaluationBaseActivity.this);
            // backEvaluationPage skips the router step for clean == 1, so this only finishes the
            // page below the newly opened one.
            if(evaluationItem != null && evaluationItem.clean ==1){
                backEvaluationPage();
            }
        } else {
            loadEvaluationResult();
        }
    }

    /**
     * Serialises the shared answer list as the JSON body, using "[]" if serialisation yields an
     * empty string. link_type and assess_ver from the stored config go in signed parameters. On
     * success, the result web view opens and the answer state is reset; on failure, the error is
     * shown as a toast and the page steps back.
     */
    public void loadEvaluationResult() {
        List selectAnswers = BDJApplication.selected_answers;
        String jsonString = JsonHelper.getInstance().toJson(selectAnswers);
        if (jsonString.isEmpty()) {
            jsonString = "[]";
        }

        RequestBody jsonBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);
        Map<String, Object> params = new HashMap<>();
        params.put("link_type", AssessmentStore.getConfig().link_type);
        params.put("assess_ver", AssessmentStore.getConfig().assess_ver);
        RequestSignUtils.sign(params);
        ApiRequests.getInstance().requestWithCallback(null,
                ApiRequests.getBasicService2().submitEvaluation(jsonBody1, params), new ResponseCallbackAdapter() {
                    public void handleResult(EvaluationResult data, ResponseCallback.ResponseMeta meta) {
                        BDJApplication.pay_url = data.pay_url;
                        IntentLauncher.openWebView(getBaseActivity(BDJEvaluationBaseActivity.this), data.h5_url, new HashMap() {
                            {
                                put("EXTRA_WEBVIEW_FROM_EVALUATION_RESULT", true);
                                put("EXTRA_WEBVIEW_CLOSE_ALLPAGE", true);
                                // Uses the same "TJP003_<index>_<A|B>" pattern as the page names,
                                // with 999 in place of the page index.
                                put("EXTRA_WEBVIEW_C_PAGE", "TJP003_999_" + (BDJApplication.isMale  ? "A" : "B"));
                            }
                        });

                        // Resets the answers, evaluation index, router index and first-run flag,
                        // so a later evaluation starts from page 0 with no answers.
                        BDJApplication.selected_answers.clear();
                        BDJApplication.evaluation_index = 0;
                        RouterHelper.getInstance().setIndex(0);
                        PrefsHelper.putBoolean("KEY_USER_EVALUATION_ISFIRST", false);
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        ToastUtil.getInstance().showToast(errorMessage, 2);
                        BDJEvaluationBaseActivity.this.backEvaluationPage();
                    }

                    @Override
                    public void onSuccess(Object data, ResponseCallback.ResponseMeta meta) {
                        handleResult((EvaluationResult) data, meta);
                    }
                });
    }

    /**
     * Returns the activity field inherited from BaseActivity; the anonymous callback reaches it
     * through this helper.
     */
    public static BaseActivity getBaseActivity(BDJEvaluationBaseActivity activity) {
        return activity.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window changes come before super.onCreate, because requestWindowFeature must run before
        // any content is set.
        disableDefaultStatusBarLight();
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        pageIndex = getPageIndexStr();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(this, true);

        // Read after super.onCreate but before a subclass calls setContentView, so initViews sees
        // the item.
        evaluationItem = (EvaluationConfig.EvaluationItem) getIntent().getParcelableExtra("param_item");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    /**
     * Colours the layout root, that is, the first child of android.R.id.content.
     */
    public void setRootBackground() {
        setViewBackground(findRootChild());
    }

    public void setViewBackground(View target) {
        if (target != null) {
            target.setBackgroundColor(getBackgroundColor());
        }
    }

    /**
     * Returns the content frame itself when it is not a ViewGroup or has no children.
     */
    public final View findRootChild() {
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            if (group.getChildCount() > 0) {
                return group.getChildAt(0);
            }
        }
        return content;
    }

    /**
     * Expects "current/total". For example, "3/10" shows the bar with max 10 and progress 3. "3",
     * "3/10/2", "a/10" or an empty string hides the bar instead.
     */
    public final void updateProgress(String progress) {
        if (progressBar == null) {
            return;
        }
        if (TextUtils.isEmpty(progress)) {
            setViewVisible(progressBar, false);
            return;
        }
        try {
            String[] parts = progress.split("/");
            if (parts.length != 2) {
                setViewVisible(progressBar, false);
                return;
            }
            int current = Integer.parseInt(parts[0]);
            int total = Integer.parseInt(parts[1]);
            setViewVisible(progressBar, true);
            progressBar.setMax(total);
            progressBar.setProgress(current);
        } catch (NumberFormatException e) {
            setViewVisible(progressBar, false);
            e.printStackTrace();
        }
    }
}
