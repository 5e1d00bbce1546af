/*
 * Requests go from startActivityAndInfo, which filters out granted permissions, stores the
 * caller's callback in a static slot and starts this transparent screen, to onCreate, which asks
 * the system, and then to onRequestPermissionsResult, which passes the outcome to answer. The
 * static callback and request counter are the state shared between the static entry points and the
 * screen instance. PermissionManager is told about the missing permissions when a request starts
 * and about the result when it ends.
 */
package com.syvazo.basic.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.state.PermissionManager;
import callback.PermissionCallback;

/**
 * Asks for runtime permissions on behalf of code that is not an Activity (the H5 bridge, the
 * camera launcher) and answers through a PermissionCallback: true when all are granted. When
 * they are already granted the callback runs at once and no screen opens. While the system
 * dialog shows, the screen shows the caller's reason at the top. One request runs at a time; a
 * new one answers a still-pending one with false.
 */
public class PermissionsActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "extra_permissions";
    private static final String EXTRA_INFO = "extra_info";
    /**
     * Matched in onRequestPermissionsResult so results for any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x3e9;

    private static final String EXTRA_REQUEST_ID = "extra_request_id";

    private static PermissionCallback sCallback;
    /**
     * Bumped for each request that opens the screen and passed in the intent, so only the screen
     * whose id still matches may take sCallback. For example, request A gets id 1, then request B
     * gets 2 and answers A false. When A's screen later answers, 1 != 2 leaves B's callback
     * untouched.
     */
    private static int sRequestId;

    private String[] mPermissions;

    public static void startActivity(Context context, PermissionCallback callback, String... permissions) {
        startActivityAndInfo(context, callback, null, permissions);
    }

    public static void startActivityAndInfo(Context context, PermissionCallback callback, String info,
                                            String... permissions) {
        // Without a callback nothing is asked and nothing happens.
        if (callback == null) {
            return;
        }
        String[] missing = missingPermissions(context, permissions);
        if (missing.length == 0) {
            callback.onClick(true);
            return;
        }
        // Only one callback is held. A request still waiting is told false here, and its screen
        // can no longer take the new callback.
        PermissionCallback pending = sCallback;
        sCallback = callback;
        sRequestId++;
        if (pending != null) {
            pending.onClick(false);
        }
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, missing);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(EXTRA_REQUEST_ID, sRequestId);
        // Starting a screen from a context that is not an Activity, such as the application, needs
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        PermissionManager.getInstance().requestPermissions(missing);
    }

    /**
     * The asked permissions not granted yet. Storage write grants nothing from Android 11 on, and
     * storage read is replaced by media permissions from Android 13 on: those count as granted.
     */
    static String[] missingPermissions(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Empty names are skipped. A name listed twice and not granted appears twice in
                // the result.
                if (TextUtils.isEmpty(permission) || isImplied(permission)) {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[0]);
    }

    private static boolean isImplied(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // R is Android 11 and TIRAMISU is Android 13. On older versions both storage
            // permissions are checked as usual.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With no permissions to ask, or no callback waiting (for example, the static slot was
        // lost when the process was recreated), the screen closes at once. It reports granted only
        // when nothing is missing, and a null list counts as nothing missing.
        if (mPermissions == null || mPermissions.length == 0 || sCallback == null) {
            answer(missingPermissions(this, mPermissions).length == 0);
            return;
        }
        String info = getIntent().getStringExtra(EXTRA_INFO);
        // Without an info text no content view is set, so the screen stays fully transparent.
        if (!TextUtils.isEmpty(info)) {
            FrameLayout root = new FrameLayout(this);
            TextView reason = new TextView(this);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            reason.setPadding(pad, pad, pad, pad);
            reason.setBackgroundColor(Color.WHITE);
            reason.setTextColor(Color.BLACK);
            reason.setText(info);
            root.addView(reason, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            setContentView(root);
        }
        // Asked only on first creation, so a screen recreated from saved state does not ask a
        // second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, mPermissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied. Otherwise every
        // permission must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        answer(granted);
    }

    private void answer(boolean granted) {
        PermissionCallback callback = null;
        // A stale screen, whose id no longer matches, still publishes the result and closes, but
        // runs no callback.
        if (getIntent().getIntExtra(EXTRA_REQUEST_ID, -1) == sRequestId) {
            callback = sCallback;
            sCallback = null;
        }
        if (mPermissions != null && mPermissions.length > 0) {
            PermissionManager.getInstance().publishResult(mPermissions, granted);
        }
        // Closes without an animation before running the callback. Because the slot was emptied
        // first, a callback that starts a new request is not answered false for itself.
        finish();
        overridePendingTransition(0, 0);
        if (callback != null) {
            callback.onClick(granted);
        }
    }
}
