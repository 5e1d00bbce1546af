/*
 * Single-choice question page built on the base screen. It shows the item's question and content
 * image and lists option_list through TitleAdapter, whose selection callback drives
 * adapterSelectItem. Next is enabled only while an option is selected. Pressing it records this
 * page's answer in the shared list, moves on through nextEvaluationPage, then logs the chosen
 * option names.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.TitleAdapter;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import image.ImageLoader;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测评题目页：展示题目与选项
 */
public class BDJEvaluationBodyActivity extends BDJEvaluationBaseActivity  implements TitleAdapter.OnTitleSelectListener{

    /**
     * Set to false in onCreate whenever an item is present, so the adapter allows one choice.
     */
    public boolean isMultiSelect=false;

    // 问题
    public TextView questionTextView;
    // 内容图片
    public ImageView contentImageView;
    // 选项列表
    public RecyclerView optionsRecyclerView;
    public TitleAdapter optionAdapter;
    // 下一步按钮
    public TDTextView nextButton;
    // 返回按钮
    public ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call triggers initViews in the base, so header, title and progress are configured
        // before this method finds its own views.
        setContentView(R.layout.activity_evaluation_body); // 加载当前页面的布局文件

        questionTextView = findViewById(R.id.tv_question);
        contentImageView = findViewById(R.id.iv_content);
        optionsRecyclerView = findViewById(R.id.rv_options);
        nextButton = findViewById(R.id.btn_next);
        if(evaluationItem!=null){
            if (!TextUtils.isEmpty(evaluationItem.content_img)) {
                ImageLoader.load(BDJEvaluationBodyActivity.this, CommonUtils.INSTANCE.withBaseUrl(evaluationItem.content_img)).into(contentImageView);
            }
            isMultiSelect= false;
            if (!TextUtils.isEmpty(evaluationItem.question)) {
                // tv_question is the same view the base fills in initViews, so the plain question
                // set here is its final text.
                questionTextView.setText(evaluationItem.question);
                questionTextView.setVisibility(View.VISIBLE);
            } else {
                questionTextView.setVisibility(View.GONE);
            }
            optionAdapter = new TitleAdapter(evaluationItem.option_list);
            optionAdapter.setMultiSelect(isMultiSelect);

        }else{
            // With no item, the adapter gets an empty option list, so there is nothing to select.
            optionAdapter = new TitleAdapter(new ArrayList<EvaluationConfig.TitleItem>());
        }
        optionAdapter.setListener(this);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        optionsRecyclerView.setAdapter(optionAdapter);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is saved before navigating because on the last page
                // nextEvaluationPage immediately serialises selected_answers for submission.
                saveAnswer();
                nextEvaluationPage();
                List<EvaluationConfig.TitleItem> selectedItemsX = getSelectedItems();
                List<String> aList = new ArrayList<>();
                for (EvaluationConfig.TitleItem item : selectedItemsX) {
                    if (item != null) {
                        String name = item.name;
                        if (name != null) {
                            aList.add(name);
                        }
                    }
                }
                // Logs the page name, "6" and the chosen names joined by commas, such as "A,B";
                // null items and null names are skipped.
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", String.join(",", aList));
            }
        });
        updateNextButton();
    }

    // 保存当前页面的答案
    private void saveAnswer() {
        List selectAnswers = BDJApplication.selected_answers;
        for (Object answer : selectAnswers) {
            if (!(answer instanceof HashMap)) {
                continue;
            }
            HashMap answerMap = (HashMap) answer;
            if (!answerMap.containsKey("code")) {
                continue;
            }
            if (((String) answerMap.get("code")).equals(evaluationItem.page_code)) {
                // 如果之前选择过了，那这个选择将先删掉
                selectAnswers.remove(answer);
                break;
            }
        }
        HashMap answerMap = new HashMap();
        // 将选择的答案保存到 answerMap 中
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            answerMap.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            answerMap.put("question", evaluationItem.question);
        }
        List selectedAnswers = new ArrayList();
        // 遍历选中的选项，收集其名称
        for (EvaluationConfig.TitleItem option : (List<EvaluationConfig.TitleItem>) getSelectedItems()) {
            selectedAnswers.add(option.name);
        }
        // 将列表记录到 answerMap 里面
        answerMap.put("answer", selectedAnswers);
        // 将 answerMap 添加到 总的答案列表里
        BDJApplication.selected_answers.add(answerMap);
    }


    public final List getSelectedItems() {
        return optionAdapter.getSelectedItems();
    }

    /**
     * Green and enabled with at least one selection; grey and disabled otherwise.
     */
    public final void updateNextButton() {
        List<EvaluationConfig.TitleItem> selected = getSelectedItems();
        nextButton.setEnabled(!selected.isEmpty());
        //下一步背景色的改变
        nextButton.setSolidColor(
                getResources().getColor(!selected.isEmpty() ? R.color.bg_green : R.color.bg_gray)
        );
    }

    @Override
    public void adapterSelectItem(EvaluationConfig.TitleItem item) {
        updateNextButton();
        // An option with a child_url swaps the content image for that option's picture.
        if (!TextUtils.isEmpty(item.child_url)) {
            ImageLoader.load(BDJEvaluationBodyActivity.this, CommonUtils.INSTANCE.withBaseUrl(item.child_url)).into(contentImageView);
        }
    }

    @Override
    public String getPageName() {
        // Page 3 for a male user gives "TJP003_03_A"; the index is the one captured in onCreate.
        String pageIndexStr = pageIndex;
        String gender = BDJApplication.isMale ? "A" : "B";
        return "TJP003" + "_" + pageIndexStr + "_" + gender;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
