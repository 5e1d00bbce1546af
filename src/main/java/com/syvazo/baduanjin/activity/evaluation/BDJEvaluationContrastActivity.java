/*
 * Shows the evaluation contrast screen by inflating its layout on creation, with no state or logic
 * of its own.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BaseActivity;

public class BDJEvaluationContrastActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        // The base activity's setup runs before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_contrast);
    }

}
