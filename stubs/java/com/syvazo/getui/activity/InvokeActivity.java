// Stands in for the screen the app registers with Getui push (registerPushActivity). The push
// stand-in's notifications open the click screen their intent names, never this one, so this
// screen only closes itself.
package com.syvazo.getui.activity;

import android.app.Activity;
import android.os.Bundle;

public class InvokeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
