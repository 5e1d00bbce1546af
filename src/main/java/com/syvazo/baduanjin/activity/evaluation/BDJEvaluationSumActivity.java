/*
 * Builds the evaluation summary by scanning BDJApplication.selected_answers for answer maps whose
 * "question" text contains fixed keywords. Each summary field is filled from matching entries and
 * written to one of five TextViews. onCreate binds those views before fillSummary runs, and the
 * back and next buttons move through the evaluation flow.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import java.util.List;
import java.util.Map;

public class BDJEvaluationSumActivity extends BDJEvaluationBaseActivity {
    public ImageButton backButton;
    public TDTextView nextButton;

    // 各条总结文案控件
    public TextView ageView;       // 年龄
    public TextView goalView;      // 锻炼目标
    public TextView bodyView;      // 身体问题（des）
    public TextView powerView;     // 锻炼动力
    public TextView bodyDetailView; // 身体问题（des2）

    /**
     * Null becomes an empty string, so a missing key reads as no text in the contains checks and
     * joins below.
     */
    public final String toSafeString(Object value) {

        if (value == null) {
            return "";
        }

        return String.valueOf(value);
    }

    public final void fillSummary() {

        String age = "";
        String goal = "";
        String body = "";
        String power = "";
        String bodyDetail = "";

        List<Object> answers = BDJApplication.selected_answers;

        // The answers list is guarded against null; in that case all five fields are set to empty
        // text.
        if (answers != null) {

            for (Object o : answers) {

                // Only Map entries are read; any other element in the shared list is skipped.
                if (!(o instanceof Map<?, ?>)) continue;

                Map<?, ?> map = (Map<?, ?>) o;
                String question = toSafeString(map.get("question"));
                if (question == null) {
                    continue;
                }
                // 提取各页的 answer；部分为列表，需要合并成字符串
                if (question.contains("年龄") && age.isEmpty()) {
                    // The isEmpty guard keeps the first non-empty result. If a matching entry
                    // yields "", a later matching entry can still fill the field. Age uses only
                    // the first list element, while goal and power join all elements.
                    Object data = map.get("answer");
                    age = firstAnswer(data);
                }

                if (question.contains("锻炼目标") && goal.isEmpty()) {
                    Object data = map.get("answer");
                    goal = joinAnswers(data);
                }

                if (question.contains("身体问题")) {
                    if (body.isEmpty()) {
                        // Body text is read from the "des" and "des2" keys, not from "answer", and
                        // each key is filled on its own.
                        Object data = map.get("des");
                        body = joinAnswers(data);
                    }
                    if (bodyDetail.isEmpty()) {
                        Object data = map.get("des2");
                        bodyDetail = joinAnswers(data);
                    }
                }

                if (question.contains("锻炼的动力") && power.isEmpty()) {
                    Object data = map.get("answer");
                    power = joinAnswers(data);
                }
            }
        }

        // 写入UI
        ageView.setText(age);
        goalView.setText(goal);
        bodyView.setText(body);
        powerView.setText(power);
        bodyDetailView.setText(bodyDetail);
    }

    public final String firstAnswer(Object answerList) {
        // Returns "" when the value is not a List or the list is empty.
        if (!(answerList instanceof List)) return "";
        List<?> list = (List<?>) answerList;
        if (list.isEmpty()) return "";
        // 取第一个选项作为摘要
        return toSafeString(list.get(0));
    }

    /**
     * Joins the non-empty elements with commas; ["a", null, "b"] gives "a,b" because null turns
     * into "" and is skipped.
     */
    public final String joinAnswers(Object answerList) {
        if (!(answerList instanceof List)) return "";
        List<?> list = (List<?>) answerList;
        if (list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            String s = toSafeString(o);
            if (s == null || s.isEmpty()) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append(s);
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bdj_evaluation_sum);

        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);

        ageView = findViewById(R.id.tv_value_age);
        goalView = findViewById(R.id.tv_value_goal);
        bodyView = findViewById(R.id.tv_value_body);
        powerView = findViewById(R.id.tv_value_power);
        bodyDetailView = findViewById(R.id.tv_value_bodyDetail);

        // fillSummary writes into the five views, so it must come after the findViewById calls
        // above.
        fillSummary();

        initData();
    }

    private void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextEvaluationPage();
            }
        });

    }

    @Override
    public String getPageName() {
        // 根据性别获取page_name
        String gender = "A";
        // A value other than isMale true gives "B"; for example, pageIndex 6 for a male user gives
        // "TJP003_6_A".
        if (!BDJApplication.isMale) {
            gender = "B";
        }

        return "TJP003_" + pageIndex + "_" + gender;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
