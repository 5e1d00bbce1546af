/*
 * Shows a welcome layout and moves to the next evaluation page 2000ms after onCreate; onDestroy
 * drops the pending callback so it cannot fire after the page is gone.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;

/**
 * 测评欢迎页，2秒后自动进入下一页
 */
public class BDJEvaluationWelcomeActivity extends BDJEvaluationBaseActivity {


    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdj_evaluation_welcome);

        // Posted on the main-looper handler so onDestroy can remove it.
        mainHandler.postDelayed(this::goNext, 2000);
    }

    private void goNext() {
        nextEvaluationPage();
    }

    @Override
    public String getPageName() {
        // 根据性别获取page_name
        String gender = "A";
        if (!BDJApplication.isMale) {
            gender = "B";
        }

        return "TJP003_" + pageIndex + "_" + gender;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed goNext.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
