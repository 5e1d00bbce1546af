/*
 * Lets the user choose male or female as one evaluation step. A tap marks that option and sends a
 * click event. It then stores the choice in BDJApplication.isMale and a preference, and saves an
 * answer entry into the shared selected_answers list. Finally it advances through the inherited
 * nextEvaluationPage and renames the tracked page with the gender letter. The back button returns
 * to the previous evaluation page. A home button, shown only when the main page mode is "2", opens
 * the main activity and switches to tab 0.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tracking.PageTracker;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.ShareUtils;

import store.AssessmentStore;

import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import router.RouterHelper;

import analytics.EventTracker;

/**
 * 第二版 选择性别页面
 */
public class BDJEvaluationSex2Activity extends BDJEvaluationBaseActivity {

    // 两个可点击选项
    public ConstraintLayout maleOption;
    public ConstraintLayout femaleOption;
    public ImageButton backButton;
    public TDTextView homeButton;

    public String selectedGender;

    /**
     * Drops an earlier answer with the same page_code so a repeat visit does not duplicate it. The
     * loop breaks right after the removal so iteration does not continue over the changed list.
     */
    private void saveSelectedAnswer() {
        // 覆盖当前页答案
        for (Object answer : BDJApplication.selected_answers) {
            if (!(answer instanceof HashMap)) {
                continue;
            }
            HashMap<String, Object> answer1 = (HashMap<String, Object>) answer;
            if (answer1.containsKey("code") && ((String) answer1.get("code")).equals(evaluationItem.page_code)) {
                BDJApplication.selected_answers.remove(answer);
                break;
            }
        }

        HashMap<String, Object> answer = new HashMap<>();
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            answer.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            answer.put("question", evaluationItem.question);
        }
        List<String> sels = new ArrayList<>();
        // The answer list holds the gender label, or stays empty if none was chosen.
        if (ShareUtils.isNotEmpty(selectedGender)) {
            sels.add(selectedGender);
        }
        answer.put("answer", sels);
        BDJApplication.selected_answers.add(answer);
    }
    private void bindViews() {
        maleOption = findViewById(R.id.maleOption);
        femaleOption = findViewById(R.id.femaleOption);
        backButton = findViewById(R.id.top_public_backBtn);
        homeButton = findViewById(R.id.top_public_backHomeBtn);
    }

    /**
     * 根据模式显示或隐藏返回首页按钮
     */
    public final void updateHomeButtonVisibility() {
        String mainPageMode = AssessmentStore.getMainPageMode();
        
        if ("2".equals(mainPageMode)) {
            // 模式为"2"时，显示返回首页按钮
            homeButton.setVisibility(View.VISIBLE);
        } else {
            // 其他模式隐藏返回首页按钮
            homeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Saves and advances first, then renames the tracked page from the neutral _AB name. 男性 maps
     * to A and any other title to B, so pageIndex 2 female becomes TJP003_2_B.
     */
    public final void trackGender(String title) {
        saveAndGoNext();
        String gender = TextUtils.equals("男性", title) ? "A" : "B";
        PageTracker.getInstance().renamePage(pageUniqueKey, "TJP003_" + pageIndex + "_" + gender);
    }
    public final void onMaleClicked(View view) {
        selectGender(true);
    }

    public final void onFemaleClicked(View view){
        selectGender(false);
    }

    public final void saveAndGoNext() {
        saveSelectedAnswer();
        nextEvaluationPage();
    }

    /**
     * Called once in onCreate so neither option starts out selected.
     */
    public final void resetSelection() {
        maleOption.setSelected(false);
        femaleOption.setSelected(false);
    }

    // 选择相应的选项
    public final void selectGender(boolean male) {
        // 取消所有选项的选中状态
        maleOption.setSelected(false);
        femaleOption.setSelected(false);

        // Male sends event type 3 and female sends type 4, each under the gender-specific page
        // name.
        if (male) {
            maleOption.setSelected(true);
            selectedGender = "男性"; // 保存选择
            EventTracker.trackEvent("e_taiji_app_linkpage_ck", "TJP003_" + pageIndex + "_A", "3", "");
        } else {
            femaleOption.setSelected(true);
            selectedGender = "女性"; // 保存选择
            EventTracker.trackEvent("e_taiji_app_linkpage_ck", "TJP003_" + pageIndex + "_B", "4", "");
        }

        // Set before trackGender advances, because later pages such as the part, plan list and
        // progress screens read it in getPageName.
        BDJApplication.isMale = male; // 根据选择设置全局变量

        // Stored as 1 for male and 2 for female.
        PrefsHelper.putString("key_user_select_gender", male? "1": "2");
        trackGender(selectedGender); // 记录埋点
    }


    public final void bindClicks() {
        // 设置点击事件
        maleOption.setOnClickListener(this::onMaleClicked);
        femaleOption.setOnClickListener(this::onFemaleClicked);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });
        
        // 设置homeButton点击事件
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回首页
                Intent intent = new Intent(BDJEvaluationSex2Activity.this, BDJMainActivity.class);
                startActivity(intent);
                finish(); // 结束当前评估页面
                
                // Runs after the main activity is started and this screen is finished, and asks
                // the router for tab 0.
                RouterHelper.getInstance().switchTab(0);
            }
        });
    }


    @Override
    public String getPageName() {
        // Neutral name until a gender is chosen, when trackGender renames the tracked page.
        return "TJP003_" + pageIndex + "_AB";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 禁用默认的浅色状态栏样式
        disableDefaultStatusBarLight();
        // Requested before super.onCreate and setContentView, as requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_gender2);


        // 绑定视图
        bindViews();

        // 设置初始状态
        resetSelection();

        // 设置点击事件
        bindClicks();
        
        // 根据模式显示或隐藏返回首页按钮
        updateHomeButtonVisibility();

    }



    @Override
    public void onPause() {
        super.onPause();
    }

}
