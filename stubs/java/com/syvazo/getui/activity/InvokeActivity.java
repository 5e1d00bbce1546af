// Stands in for the screen that Getui push opens for a tapped notification. The push stand-in never
// delivers a message, so this screen only closes itself.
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
