/*
 * Shows one evaluation step as a health line chart with back and next buttons, using the
 * navigation and pageIndex from BDJEvaluationBaseActivity. The chart is resumed and paused with
 * the activity lifecycle. Each tap on next advances the evaluation and records a click event
 * tagged with this page's name.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.view.HealthLineChartView;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import analytics.EventTracker;

public class BDJEvaluationLinearActivity extends BDJEvaluationBaseActivity
{
    public HealthLineChartView chartView;
    public TDTextView nextButton;
    public TextView titleView3;
    public ImageButton backButton;

    @Override
    public String getPageName() {
        // The name joins the step index with A or B depending on BDJApplication.isMale. For
        // example, step 2 for a male user gives TJP003_2_A.
        return "TJP003_" + pageIndex + "_" + (BDJApplication.isMale ? "A" : "B");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492898);
        this.nextButton = findViewById(R.id.btn_next);

        this.titleView3 = findViewById(R.id.evaluation_question_3);
        chartView = this.findViewById(R.id.my_chart);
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
                // Navigation runs first, and the event is logged afterwards with the page name
                // computed at that moment.
                nextEvaluationPage();
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", "");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null checks keep resume and pause from failing if the layout has no my_chart view,
        // because findViewById then returns null.
        if (chartView != null) {
            chartView.resume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (chartView != null) {
            chartView.pause();
        }
    }
}
