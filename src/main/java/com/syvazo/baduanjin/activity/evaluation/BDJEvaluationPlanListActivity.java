/*
 * Presents one VIP assessment question, picked from BDJApplication.vipAssessList by the index
 * extra, and records the choices into the shared vipSelected_answers list. A single-choice
 * question advances on the first tap. A multi-choice question shows a submit button whose look
 * follows whether anything is selected. Each step stacks a new instance for the next index. After
 * the last question, the collected answers are posted as JSON; on success the shared answers and
 * index are reset and the main tab opens. goBack steps the shared index back by one and finishes
 * this instance.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiRequests;
import app.net.ResponseCallback;
import app.net.ResponseCallbackAdapter;

import app.selection.OptionAdapter;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.ToastHelper;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.PrefsStore;
import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper;
import com.ixdatia.datasdk.model.OptionList;
import com.ixdatia.datasdk.model.VipAssess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import analytics.EventTracker;

/**
 * 单选和多选选项列表
 */
public class BDJEvaluationPlanListActivity extends BaseActivity implements OptionAdapter.OnOptionSelectListener {
    public boolean multipleChoice = false; // 多选标志
    public int assessIndex = 0;

    public TextView questionText;
    public RecyclerView optionList;
    public OptionAdapter optionAdapter;
    public TDTextView submitButton;

    public ImageButton backButton;
    public VipAssess currentAssess;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_evaluation_options);
        Intent intent = getIntent();
        assessIndex = intent.getIntExtra("index", 0);
        // The index must lie within vipAssessList, so the list has to be filled before this screen
        // starts.
        currentAssess = BDJApplication.vipAssessList.get(assessIndex);

        questionText = findViewById(R.id.question);
        optionList = findViewById(R.id.optionList);
        submitButton = findViewById(R.id.submitBtn);
        backButton = findViewById(R.id.top_public_backBtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });


        if (currentAssess != null) {
            // Option type 2 turns on multi-select. Any other value, or a null assess, leaves
            // single choice.
            multipleChoice = currentAssess.getOption_type() == 2;
            if (!TextUtils.isEmpty(currentAssess.getQuestion())) {
                questionText.setText(currentAssess.getQuestion());
                questionText.setVisibility(View.VISIBLE);
            } else {
                questionText.setVisibility(View.GONE);
            }
            optionAdapter = new OptionAdapter(currentAssess.getOption_list());
            optionAdapter.setMultiSelect(multipleChoice);
        } else {
            // With no assess, an empty adapter still lets the listener and list wiring below run.
            optionAdapter = new OptionAdapter(new ArrayList<OptionList>());
        }
        optionAdapter.setListener(this);

        optionList.setLayoutManager(new LinearLayoutManager(this));
        optionList.setAdapter(optionAdapter);
        // The submit button shows only in multi-select mode; single choice advances from
        // adapterSelectItem instead.
        submitButton.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);

        // 添加提交按钮点击监听
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is stored before navigating so the next page, or the final submit
                // after the last question, sees it.
                recordAnswer();
                nextEvaluationPage();
                // 打点上报
                List<String> stringOptions = new ArrayList<>();
                for (OptionList op : (List<OptionList>) getSelectedOptions()) {
                    if (op != null && op.getName() != null) {
                        stringOptions.add(op.getName());
                    }

                }
                // Event type 6 reports the picked names joined by commas; picks A and B give A,B.
                // Null options and null names are left out.
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", String.join(",", stringOptions));
            }
        });


    }

    /**
     * Replaces any earlier answer with the same page code, so answering again after going back
     * does not add a duplicate. Only the first match is removed, and the loop breaks right after
     * the removal so iteration does not go on over the changed list.
     */
    private void recordAnswer() {
        // 覆盖当前页答案
        for (Object answer : BDJApplication.vipSelected_answers) {
            if (!(answer instanceof HashMap)) {
                continue;
            }
            HashMap<String, Object> answer1 = (HashMap<String, Object>) answer;
            if (answer1.containsKey("code") && ((String) answer1.get("code")).equals(currentAssess.getPage_code())) {
                BDJApplication.vipSelected_answers.remove(answer);
                break;
            }
        }

        HashMap<String, Object> answer = new HashMap<>();
        // Code and question are omitted when empty, but the answer key is always written, possibly
        // as an empty list.
        if (ShareUtils.isNotEmpty(currentAssess.getPage_code())) {
            answer.put("code", currentAssess.getPage_code());
        }
        if (ShareUtils.isNotEmpty(currentAssess.getQuestion())) {
            answer.put("question", currentAssess.getQuestion());
        }
        List<String> sels = new ArrayList<>();
        for (OptionList ad : (List<OptionList>) getSelectedOptions()) {
            sels.add(ad.getName());
        }
        answer.put("answer", sels);
        BDJApplication.vipSelected_answers.add(answer);
    }

    private List getSelectedOptions() {
        return optionAdapter.getSelectedOptions();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void adapterSelectItem(OptionList optionList) {
        // Single choice: the tap both records and advances, and event type 5 carries the chosen
        // name.
        if (!multipleChoice) {
            // 单选：立即跳转
            recordAnswer();
            nextEvaluationPage();
            if (null != optionList && null != optionList.getName()) {
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "5", optionList.getName());
            }
        } else {
            // 多选：更新提交按钮的状态
            updateSubmitButton();
        }
    }

    private void nextEvaluationPage() {
        // The global counter is set to the page after this one before the bounds check. For example, with 3 assessments,
        // leaving index 2 makes it 3, which submits instead of opening a page. Each step starts a
        // new instance on top of the previous one.
        BDJApplication.vipAssessIndex = assessIndex + 1;
        if (BDJApplication.vipAssessIndex < BDJApplication.vipAssessList.size()) {
            Intent intent = new Intent(this, BDJEvaluationPlanListActivity.class);
            intent.putExtra("index", BDJApplication.vipAssessIndex);
            startActivity(intent);
        } else {
            submitEvaluationResult();
        }
    }

    private void updateSubmitButton() {
        List<OptionList> selectedOptions = getSelectedOptions();
        // One flag drives both the enabled state and the fill: td_yellow18 when something is
        // picked, td_yellow20 when nothing is.
        final boolean hasSelection = !selectedOptions.isEmpty();

        // 更新提交按钮的启用状态
        submitButton.setEnabled(hasSelection);
        // 更新提交按钮的颜色
        submitButton.setSolidColor(hasSelection ? getResources().getColor(R.color.td_yellow18) : getResources().getColor(R.color.td_yellow20));
    }


    @Override
    public String getPageName() {
        String gender = BDJApplication.isMale? "A": "B";
        // Uses this instance's own assessIndex, so index 1 for a female user gives TJPlan_1_B.
        return "TJPlan_" + assessIndex + "_" + gender;
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The shared index never drops below 0, and each step back makes it match the instance that
     * becomes visible.
     */
    public final void goBack() {
        if (BDJApplication.vipAssessIndex > 0) {
            BDJApplication.vipAssessIndex -= 1;
        }
        finish();
    }

    public void submitEvaluationResult() {
        List<Object> answers = BDJApplication.vipSelected_answers;
        // The body is the whole shared answer list across all questions; an empty JSON string
        // falls back to an empty array.
        final String jsonStr = JsonHelper.getInstance().toJson(answers);
        String postBody = jsonStr;
        if (postBody.isEmpty()) {
            postBody = "[]";
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);

        ApiRequests.getInstance().requestWithCallback(null, ApiRequests.getBasicService2().submitVIPEvaluation(body), new ResponseCallbackAdapter() {
            @Override
            public void onSuccess(Object result, ResponseCallback.ResponseMeta meta) {
                if (result instanceof Map) {
                    Map data = (Map) result;
                    // The plan_id value is cast to String and stored as the member plan id, and
                    // the stored plan video id is reset to 0 alongside it.
                    String memberPlanId = (String) data.get("plan_id");
                    PrefsStore.setPlanVideoId(0);
                    PrefsStore.setMemberPlanId(memberPlanId);
                }
                // 提交表单之后清空内存答案
                BDJApplication.vipSelected_answers.clear();
                BDJApplication.vipAssessIndex = 0;
                IntentLauncher.openMainTab(activity, 2);
                ToastHelper.showLong("已为您重新选择计划");

            }
            @Override
            public void onFailure(String s, int errCode) {
                // On failure the server message is shown and the answers stay in memory, so
                // submitting again resends them.
                ToastUtil.getInstance().showToast(s, 2);
            }
        });
    }

}
