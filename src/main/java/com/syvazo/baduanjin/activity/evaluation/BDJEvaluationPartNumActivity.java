/*
 * Shows a short title and subtitle screen in the evaluation flow, then moves on by itself after
 * one second. The text comes from the inherited evaluationItem's content list. The delayed task
 * runs goNextPage on the main looper. onDestroy clears the handler queue so the jump cannot fire
 * after the screen is gone.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;

public class BDJEvaluationPartNumActivity extends BDJEvaluationBaseActivity {
    public static final String KEY_PART = "key_part";
    public TextView titleText;
    public TextView subtitleText;
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Opened by the pager version with KEY_PART, it goes on to that part's pager; opened as a
     * config page, to the router's next page.
     */
    public final void goNextPage() {
        // A missing extra reads as 0 and takes the nextEvaluationPage path. For example, part 3
        // opens the add-fragment screen for part 3 and finishes this one, so back does not land
        // here.
        int part = getIntent().getIntExtra(KEY_PART, 0);
        if (part > 0) {
            BDJEvaluationAddFragmentActivity.start(this, part);
            finish();
            return;
        }
        nextEvaluationPage();
    }


    @Override
    public String getPageName() {
        String gender = BDJApplication.isMale ? "A" : "B";
        // With pageIndex 4 and isMale false, this gives TJP003_4_B.
        return "TJP003_" + pageIndex + "_" + gender;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_partnums);

        // 绑定视图
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);

        // 使用evaluationItem的数据设置UI
        if (evaluationItem != null && evaluationItem.content != null && evaluationItem.content.size() > 1) {
            titleText.setText(evaluationItem.content.get(0));
            subtitleText.setText(evaluationItem.content.get(1));
        }

        // 设置1秒后跳转
        uiHandler.postDelayed(() -> {
            goNextPage();
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除Handler的消息队列
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

}
