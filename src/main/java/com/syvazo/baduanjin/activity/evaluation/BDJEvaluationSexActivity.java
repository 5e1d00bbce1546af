/*
 * Shows the gender question of the evaluation flow as two selectable containers. Tapping one marks
 * it selected and sets BDJApplication.isMale, which later pages read in getPageName to pick their
 * A/B suffix. It also stores "1" or "2" under key_user_select_gender. The answer is then written
 * to BDJApplication.selected_answers, replacing any earlier entry with this page's code, before
 * nextEvaluationPage runs and the tracked page is renamed with the chosen gender. onCreate must
 * bind the views before resetting, wiring listeners or toggling the home button, because all three
 * use the view fields.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.EventTracker;
import store.AssessmentStore;
import app.tracking.PageTracker;
import prefs.PrefsHelper;
import router.RouterHelper;

public class BDJEvaluationSexActivity extends BDJEvaluationBaseActivity {


    // ---------- 布局控件 ----------
    /**
     * 男性选项根布局容器，点击可选择性别
     */
    public ConstraintLayout maleContainer;
    /**
     * 女性选项根布局容器，点击可选择性别
     */
    public ConstraintLayout femaleContainer;
    /**
     * 男性文案
     */
    public TextView maleLabel;
    /**
     * 女性文案
     */
    public TextView femaleLabel;
    /**
     * 返回按钮
     */
    public ImageButton backButton;
    /**
     * 首页入口
     */
    public TDTextView homeButton;

    /**
     * 仅当 getMainPageMode() 为 "2" 时显示首页按钮
     */
    private void updateHomeButton() {
        // The literal is on the left of equals, so a null mode from AssessmentStore hides the
        // button instead of throwing.
        if ("2".equals(AssessmentStore.getMainPageMode())) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            homeButton.setVisibility(View.GONE);
        }
    }

    // ---------- 状态 ----------

    /**
     * 用户选择的性别文案（男性 / 女性）
     */
    public String selectedGender;

    /**
     * 页面入口：初始化布局、重置选中状态、绑定事件并更新首页按钮的显示
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableDefaultStatusBarLight();

        // requestWindowFeature has to run before any content is set or Android throws, so it comes
        // ahead of both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdj_evaluation_sex);
        // The view fields stay null until bindViews runs, and each of the three calls below
        // dereferences them.
        bindViews();
        resetSelection();
        setListeners();

        updateHomeButton();
    }

    /**
     * 记录性别问卷答案并跳转下一页，再把页面名称改为带性别的名称，便于后续页面追踪
     */
    private void recordGenderAnswer(String value) {
        // The answer is saved and the next page is requested first; only then is pageUniqueKey
        // renamed. TextUtils.equals accepts null, and any value other than "男性" gets "B". For
        // example, pageIndex 4 with "男性" gives "TJP003_4_A".
        saveAndNext();

        String genderToken = TextUtils.equals("男性", value) ? "A" : "B";
        PageTracker.getInstance().renamePage(
                pageUniqueKey,
                "TJP003_" + pageIndex + "_" + genderToken
        );
    }

    // 把答案保存到本地答案列表
    private void saveAnswer() {
        // 先删除已有的答案
        for (Object o : BDJApplication.selected_answers) {
            // At most one earlier map with this page's code is removed, so answering the page
            // again replaces its answer instead of adding a second one. The break right after
            // remove stops the for-each before its iterator sees the modified list.
            if (!(o instanceof HashMap)) continue;
            HashMap<String, Object> map = (HashMap<String, Object>) o;
            if (map.containsKey("code")) {
                // 删除已存在的code跟question
                String code = (String) map.get("code");
                // A null page_code is never equal to a stored code, so nothing is removed in that
                // case.
                if (code.equals(evaluationItem.page_code)) {
                    BDJApplication.selected_answers.remove(o);
                    break;
                }
            }
        }

        // "code" and "question" are added only when non-empty, but "answer" is always present. It
        // holds the gender text, or an empty list if none was chosen.
        HashMap<String, Object> map = new HashMap<>();
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            // 保存code
            map.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            // 需要存一下question
            map.put("question", evaluationItem.question);
        }

        List<String> list = new ArrayList<>();
        if (ShareUtils.isNotEmpty(selectedGender)) {
            list.add(selectedGender);
        }
        map.put("answer", list);

        // The new map goes to the end of the shared list, so a replaced answer moves behind the
        // others.
        BDJApplication.selected_answers.add(map);
    }

    // ---------- 视图初始化 ----------

    /**
     * 加载布局中的控件引用
     */
    private void bindViews() {
        maleContainer = findViewById(R.id.vg_male);
        femaleContainer = findViewById(R.id.vg_female);

        maleLabel = findViewById(R.id.tv_male);
        femaleLabel = findViewById(R.id.tv_female);

        backButton = findViewById(R.id.btn_back);
        homeButton = findViewById(R.id.tv_home);
    }

    /**
     * 男性选项被点击时触发，委托给统一的选择逻辑处理
     */
    private void onMaleClick(View v) {
        selectGender(true);
    }

    /**
     * 女性选项被点击时触发，向统一的选择逻辑传递性别标记
     */
    private void onFemaleClick(View v) {
        selectGender(false);
    }


    /**
     * 保存性别答案并跳转后续页面
     */
    private void saveAndNext() {
        // The answer must be in selected_answers before navigation so the following pages can read
        // it.
        saveAnswer();
        // 继续跳转页面
        nextEvaluationPage();
    }

    /**
     * 男/女两个选项统一置为未选中
     */
    private void resetSelection() {
        // Both options start unselected each time the activity is created, whatever the layout's
        // default is.
        maleContainer.setSelected(false);
        femaleContainer.setSelected(false);
    }

    /**
     * 切换性别选择状态时统一处理视觉与数据：更新选中态、缓存性别信息并触发后续流程
     */
    private void selectGender(boolean isMale) {
        // Both containers are cleared first, so exactly one stays selected after the branch below.
        maleContainer.setSelected(false);
        femaleContainer.setSelected(false);

        if (isMale) {
            maleContainer.setSelected(true);
            selectedGender = "男性";

            // The male click is tagged with suffix A and "3"; the female branch uses B and "4".
            EventTracker.trackEvent("e_taiji_app_linkpage_ck", "TJP003_" + pageIndex + "_A", "3", "");
        } else {
            femaleContainer.setSelected(true);
            selectedGender = "女性";

            EventTracker.trackEvent("e_taiji_app_linkpage_ck", "TJP003_" + pageIndex + "_B", "4", "");
        }

        // This is shared application state, not a per-page value. The Square, Sum and Welcome
        // pages derive their "_A"/"_B" page names from it.
        BDJApplication.isMale = isMale;
        // 保存性别
        PrefsHelper.putString("key_user_select_gender", isMale ? "1" : "2");
        // This runs last because saveAnswer reads selectedGender, which is assigned just above.
        recordGenderAnswer(selectedGender);
    }

    /**
     * 绑定两个性别选项、返回按钮以及首页按钮的监听事件
     */
    private void setListeners() {
        maleContainer.setOnClickListener(this::onMaleClick);
        femaleContainer.setOnClickListener(this::onFemaleClick);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backEvaluationPage();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main activity, finishes this page, then asks RouterHelper to select
                // tab 0.
                Intent intent = new Intent(BDJEvaluationSexActivity.this, BDJMainActivity.class);
                startActivity(intent);
                finish();

                RouterHelper.getInstance().selectTab(0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageName() {
        // The suffix is a fixed "_AB" because the gender is not known yet on this page; pageIndex
        // 3 gives "TJP003_3_AB".
        return "TJP003_" + pageIndex + "_AB";
    }
}
