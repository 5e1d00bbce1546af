/*
 * Shared base for the app's screens that hooks into each lifecycle step. onCreate applies the
 * launch transition and status bar style, counts the instance and builds the swipe detector. It
 * then reads scheme, notification and in-app push data from the launch intent and registers the
 * page with PageTracker under a per-instance random key. onResume and onPause record page enter
 * and exit, and touches pass through dispatchTouchEvent into a GestureDetector whose right fling
 * goes back unless a registered child slide view holds the touch. Rx disposables and the broadcast
 * receiver are released in onDestroy, while the scheme-open flag and push launch details live in
 * static state shared across activities.
 */
package com.syvazo.baduanjin.app;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.net.DisposableHost;

import com.syvazo.baduanjin.broadcastReceiver.CommonBroadcastReceiver;
import com.syvazo.basic.dialog.CustomProgressDialog;
import com.syvazo.basic.utils.ActivityTransitions;
import com.syvazo.basic.utils.ActivityUtils2;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.ContextUtils;
import com.syvazo.basic.utils.InputMethodUtil;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.MicrophoneChecker;
import com.syvazo.basic.utils.OngoingPushHandler;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.StatusBarUtils;
import com.syvazo.basic.utils.ViewUtils;
import com.igexin.sdk.PushManager;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import cleanup.ActivityCleaner;
import app.device.EventReporter;
import app.device.ServiceLocator;
import login.LogInModule;
import push.PushUtils;
import app.state.ActivityTracker;
import toast.ToastHelper;
import app.tracking.EventDispatcher;
import app.tracking.PageTracker;

/**
 * Base activity: transitions, swipe-back gesture, scheme and push launch handling, page tracking.
 */
public abstract class BaseActivity extends AppCompatActivity implements DisposableHost, CommonBroadcastReceiver.ActionListener {

    protected static final int SLIDE_ANIMATION_NONE = 0;
    protected static final int SLIDE_ANIMATION_CUSTOM = 3;

    // number of activities created so far
    public static final AtomicInteger activityCount = new AtomicInteger();
    /**
     * Set to this in onCreate and null until then, so progressDialogHide does nothing before
     * onCreate.
     */
    public BaseActivity activity;
    public CompositeDisposable disposables;
    public ToastHelper toastHelper;
    /**
     * Read right after super.onCreate, so a subclass must call disableDefaultAnimation before that
     * point for the launch transition to be skipped; it also decides whether
     * overridePendingTransition calls reach the platform.
     */
    public boolean defaultAnimation = true;
    /**
     * Read in onCreate after super.onCreate, so it has to be cleared before then to keep the light
     * status bar from being set.
     */
    public boolean defaultStatusBarLight = true;
    public final ActivityTransitions transitionHelper = new ActivityTransitions();
    public String logTag = "TD_" + this.getClass().getSimpleName();
    public CustomProgressDialog progressDialog;
    /**
     * Static, so the last activity to run parseSchemeUri decides the value every other activity
     * sees; schemeLaunch holds the same answer per instance.
     */
    public static boolean schemeOpen;
    public boolean schemeLaunch;
    public String schemeType;
    public boolean appSchemeOpen;
    /**
     * Only guards the counter increment in onCreate together with its log line, so each logged
     * count matches its own increment.
     */
    public final Object lock = new Object();
    public boolean swipeEnabled = true;
    // views that handle horizontal touches themselves
    public final List childSlideViews = new ArrayList();
    /**
     * Built in onCreate; a touch arriving before that throws in dispatchTouchEvent and falls back
     * to returning false through its catch.
     */
    public GestureDetector gestureDetector;
    /**
     * Created on the constructing thread's looper, the main thread for an activity; addPageRecord
     * posts its deferred record here.
     */
    public final Handler handler = new Handler();
    /**
     * Random per instance, so two instances of the same screen are tracked as separate pages in
     * PageTracker.
     */
    public final String pageUniqueKey = UUID.randomUUID().toString();
    public boolean fromNotification = false;
    /**
     * Chosen in applyTransitionType from the launch intent and reused when leaving through finish
     * or onBackPressed.
     */
    public int transType = SLIDE_ANIMATION_NONE;
    public CommonBroadcastReceiver receiver;
    public IntentFilter intentFilter;
    /**
     * Filled from scheme query parameters in parseSchemeUri; they become null when the uri lacks
     * the parameter, since getQueryParameter returns null then.
     */
    public String hiddenAd = "";
    public String headTitle = "";

    public interface SwipeCallback {
    }

    public static SwipeCallback resolveSwipeCallback(BaseActivity activity) {
        return null;
    }

    /**
     * Treats a null activity as finishing, so callers can skip UI work in either case.
     */
    public boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public void setSwipeEnable(boolean value) {
        swipeEnabled = value;
    }

    public void setSwipeListener(SwipeCallback listener) {}

    /** Sets the MIUI status bar dark mode flag through reflection; returns whether it succeeded. */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // On systems without this class forName throws and the catch leaves result false,
                // so the return value also tells whether the extra flag call exists.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes the value first and the mask second: passing the flag as
                // both sets the bit, passing 0 with the flag as mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Off by default; a subclass returns true to make finish check whether the main screen must be
     * reopened.
     */
    public boolean shouldCheckPush() {
        return false;
    }

    @Override
    public void finish() {
        // transitionHelper is called after super.finish, the order in which Android honours a
        // pending transition for a closing activity.
        super.finish();
        if (defaultAnimation) {
            transitionHelper.applyEnterTransition(this, transType);
        }
        if (shouldCheckPush()) {
            checkLaunchHome();
        }
    }

    // opens the main screen when this is the last activity and no main activity exists
    public final void checkLaunchHome() {
        // Example: a screen opened from a notification into an otherwise empty task finishes with
        // a count of 1 and no main activity, so the main screen opens in a new task. Recording is
        // on once this activity has started another one, and then nothing is opened.
        ActivityTracker activityStore = ServiceLocator.getActivity();
        if (!PageTracker.getInstance().getRecordingEnabled() &&
                activityStore.currentActivityCount() == 1 && activityStore.findMainActivity() == null) {
            IntentLauncher.openMainNewTask(BaseActivity.this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void addChildSlideView(View childView) {
        // Views added here are never removed and are held until the activity dies;
        // dispatchTouchEvent tests each one against the touch point.
        childSlideViews.add(childView);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Null is ignored and the composite is created lazily on first use, which is why dispose
        // and removeDisposable check it for null.
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onFollowUI(String pageName) {
    }

    public void addPageRecord() {
        // With an empty name the record is posted to the handler and made after onCreate returns,
        // when getPageName is asked again; otherwise it is added at once.
        String pagename = this.getPageName();
        if (TextUtils.isEmpty(pagename)) {
            handler.post(() -> {
                recordPageNow();
            });
        } else {
            PageTracker.getInstance().addPage(pageUniqueKey, pagename);
        }
    }

    public final void recordPageNow() {
        PageTracker.getInstance().addPage(pageUniqueKey, getPageName());
        // onResume's recordPageEnter may already have run before this deferred addPage, so the
        // enter is recorded here when the activity is already resumed.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            PageTracker.getInstance().recordPageEnter(pageUniqueKey);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Every registered child view is visited; once one contains the touch, the
            // short-circuit stops calling isTouchPointInView for the rest.
            Iterator iterator = childSlideViews.iterator();
            boolean checkPressure = false;
            while (iterator.hasNext()) {
                View childSlide = (View) iterator.next();
                if (childSlide == null) {
                    continue;
                }
                checkPressure = checkPressure || isTouchPointInView(childSlide, new Point((int) ev.getX(), (int) ev.getY()));
            }
            // the swipe gesture is skipped when the touch lies in a child slide view
            if (swipeEnabled && !checkPressure && gestureDetector.onTouchEvent(ev)) {
                // Because the listener's onFling and the inherited SimpleOnGestureListener
                // handlers return false, the detector does not consume events and they continue to
                // super; going back happens as a side effect inside onFling.
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while checking views or feeding the detector drops the event by
            // returning false instead of crashing.
            return false;
        }
    }

    public void dispose() {
        // clear disposes every held disposable but keeps the composite usable, so addDisposable
        // still works after dispose.
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }
    }

    public final void applyTransitionType() {
        Intent intent = getIntent();
        if (intent != null) {
            // The presence of custom_trans_animation wins over activity_trans_type: an intent with
            // both extras gets SLIDE_ANIMATION_CUSTOM, and one with neither keeps the current
            // transType, SLIDE_ANIMATION_NONE by default.
            if (intent.hasExtra("custom_trans_animation")) {
                transType = SLIDE_ANIMATION_CUSTOM;
            } else {
                transType = intent.getIntExtra("activity_trans_type", transType);
            }
        }
        transitionHelper.applyExitTransition(this, transType);
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode is true while the keyguard is showing.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public static boolean isSchemeOpen() {
        return schemeOpen;
    }

    public static void setIsSchemeOpen(boolean isOpen) {
        schemeOpen = isOpen;
    }

    /**
     * Empty by default; subclasses return their tracking name, and an empty name makes
     * addPageRecord defer the record.
     */
    public String getPageName() {
        return "";
    }

    @Override
    public void onUserLogin() {}

    @Override
    public void onUserLogout() {}

    public void disableDefaultAnimation() {
        // Must run before super.onCreate to skip the launch transition; after that it still stops
        // finish and onBackPressed from applying the reverse transition and lets
        // overridePendingTransition through.
        defaultAnimation = false;
    }

    public void disableDefaultStatusBarLight() {
        defaultStatusBarLight = false;
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            // commitAllowingStateLoss lets the hide go through after the state has been saved,
            // where commit would throw.
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is forwarded to the login module; other results go no further
        // than the superclass.
        if (requestCode == 11101) {
            LogInModule.INSTANCE.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as finish: the reverse transition is requested after the back press has been
        // handled.
        super.onBackPressed();
        if (defaultAnimation) {
            transitionHelper.applyEnterTransition(this, transType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked here, so subclasses that skip the launch transition call disableDefaultAnimation
        // before super.onCreate.
        if (defaultAnimation) {
            applyTransitionType();
        }

        initTracker();
        AppLogger.info(logTag, "onCreate:" + this.getLocalClassName());
        if (defaultStatusBarLight) {
            StatusBarUtils.setLightStatusBar(this, true);
        }
        synchronized (lock) {
            // The counter is only ever increased in this class, so the logged value is the total
            // created, not the number alive.
            int count = activityCount.addAndGet(1);
            AppLogger.info(logTag, "Activity Count=" + count);
        }

        activity = this;
        // The listener converts its thresholds with this activity's display density when it is
        // built.
        gestureDetector = new GestureDetector(new SwipeGestureListener());

        // parseSchemeUri runs before handleNotificationIntent, so a notification launch overwrites
        // any scene the scheme uri put in BDJApplication.open_scene, because parseOpenScene always
        // resets it.
        parseSchemeUri();
        handleNotificationIntent();
        handleInnerPush();

        // Created after all intent handling; onPause, onResume and onDestroy call it without a
        // null check, so they rely on onCreate having finished.
        toastHelper = new ToastHelper(this);
        addPageRecord();
    }

    @Override
    public void onDestroy() {
        AppLogger.info(logTag, "onDestroy:" + this.getLocalClassName());
        // toastHelper is released before super.onDestroy, while the remaining clean-up runs after
        // it.
        toastHelper.release();
        super.onDestroy();
        // Each clean-up step has its own try, so a failure in one does not skip the following
        // ones.
        try {
            dispose();
        } catch (Exception e) {
        }

        try {
            ActivityCleaner.release(this);
        } catch (Exception e) {
        }

        // Passes the activity field, which onCreate set to this instance.
        InputMethodUtil.clearInputMethodLeak(activity);
        unregisterReceiver();
    }

    @Override
    public void onPause() {
        AppLogger.info(logTag, "onPause:" + this.getLocalClassName());
        super.onPause();

        // Page exits are reported only once the private alert has been shown, while onResume
        // records the enter regardless.
        if (PrefsStore.hasShownPrivateAlert(this)) {
            PageTracker.getInstance().reportPageExit(pageUniqueKey);
        }

        toastHelper.pause();

        try {
            AnalyticsUtils2.onPageEnd(this, this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last so the exit report above still finds the page before releasePage removes it on
        // finishing.
        releasePage(pageUniqueKey);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQ_PERMISSIONS with a non-empty result array is answered here; a single denial
        // delivers false, so results GRANTED then DENIED end in this first loop with false.
        if (requestCode == REQ_PERMISSIONS && grantResults.length != 0) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    super.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    deliverPermissionResult(permissions, false);
                    return;
                }
            }
            // all permissions are granted
            boolean allowed = true;
            for (String permission : permissions) {
                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    boolean availabe = MicrophoneChecker.isMicrophoneAvailable();
                    allowed = availabe;
                    if (availabe) {
                        break;
                    }
                }
            }
            deliverPermissionResult(permissions, allowed);
        } else {
            // Other request codes go only to the superclass; an empty result array for
            // REQ_PERMISSIONS, which Android sends when the request is interrupted, counts as
            // refused.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQ_PERMISSIONS) {
                deliverPermissionResult(permissions, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records the enter on every resume; the page was added in onCreate or, when its name was
        // empty, is added by the deferred recordPageNow.
        PageTracker.getInstance().recordPageEnter(pageUniqueKey);
        toastHelper.resume();
        try {
            AnalyticsUtils2.onPageStart(this, this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.info(logTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.info(logTag, "onStop");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also feeds the detector for touches that no view consumed.
        if (swipeEnabled && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    // the default transition is applied by transitionHelper unless disabled
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // While defaultAnimation is true, calls from subclasses and libraries are dropped so they
        // cannot replace the transition set up by this class.
        if (!defaultAnimation) {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public void progressDialogShow(String message) {
        try {
            // The dialog is created once and reused; it is shown before its message is set, and a
            // dialog already showing only gets a new message. Failures are printed instead of
            // thrown.
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(this, true);
                progressDialog.show();
                progressDialog.setMessage(message);
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                progressDialog.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean forbidInnerPush() {
        return false;
    }

    /** Reports an open page record when launched from an in-app push link. */
    public final void handleInnerPush() {
        // Only a launch uri with from_inner_push=1 counts; it records an enter and an exit under a
        // fresh random key, separate from this activity's pageUniqueKey.
        Uri uri = this.getIntent().getData();
        if (uri == null) {
            return;
        }
        String fromInnerPush = uri.getQueryParameter("from_inner_push");
        if ("1".equals(fromInnerPush)) {
            String openReportPageKey = UUID.randomUUID().toString();
            PageTracker.getInstance().addPage(openReportPageKey, "P013");
            PageTracker.getInstance().recordPageEnter(openReportPageKey);
            PageTracker.getInstance().reportPageExit(openReportPageKey);
        }
    }

    /** Handles a launch from a notification click: push feedback, reporting and launch state. */
    public final void handleNotificationIntent() {
        // Only intents with the boolean notification extra set are handled; other launches leave
        // fromNotification false and skip everything below.
        fromNotification = this.getIntent().getBooleanExtra("notification", false);
        if (fromNotification) {
            String webviewType = this.getIntent().getStringExtra("EXTRA_WEBVIEW_TYPE");

            String jobIDstr = this.getIntent().getStringExtra("job_id");
            // A missing job id becomes an empty string, and the error event is logged only when
            // the intent has extras to attach.
            if (TextUtils.isEmpty(jobIDstr)) {
                jobIDstr = "";
                if (this.getIntent().getExtras() != null) {
                    ServiceLocator.getLogger().logEvent(
                            "notifi_click_jobid_error",
                            "msg", "JobId is null",
                            "notify_param", this.getIntent().getExtras().toString());
                }
            }

            String pushChannel = this.getIntent().getStringExtra("push_channel");
            String rsource = this.getIntent().getStringExtra("rsource");
            String umessage = this.getIntent().getStringExtra("umessage");
            String id = this.getIntent().getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            String push_id = this.getIntent().getStringExtra("push_id");
            String push_cate = this.getIntent().getStringExtra("push_cate");
            String push_mode = this.getIntent().getStringExtra("push_mode");
            String push_api = this.getIntent().getStringExtra("push_api");
            String url = this.getIntent().getStringExtra("EXTRA_WEBVIEW_URL");
            String push_type = this.getIntent().getStringExtra("push_type");
            String exercise_strategy = this.getIntent().getStringExtra("exercise_strategy");
            String tdpush_type = this.getIntent().getStringExtra("tdpush_type");
            // getui client id
            String cid = this.getIntent().getStringExtra("cid");
            String taskid = this.getIntent().getStringExtra("taskid");
            String messageid = this.getIntent().getStringExtra("messageid");
            String sdk = this.getIntent().getStringExtra("sdk");
            String sdk_channel = this.getIntent().getStringExtra("sdk_channel");
            String push_json = this.getIntent().getStringExtra("push_json");
            String business = this.getIntent().getStringExtra("business");

            // Routing by channel: umeng and an absent channel go to PushUtils.handleOpen with
            // umessage, ongoing goes to OngoingPushHandler with the job id, and any other channel
            // opens nothing here but is still reported below.
            if (!TextUtils.isEmpty(pushChannel)) {
                if ("umeng".equals(pushChannel)) {
                    PushUtils.handleOpen(this, umessage);
                } else if ("ongoing".equals(pushChannel)) {
                    OngoingPushHandler.handleClick(this, jobIDstr);
                }
            } else {
                PushUtils.handleOpen(this, umessage);
            }

            // getui click feedback
            if (!TextUtils.isEmpty(taskid)) {
                // Feedback is sent only when the push SDK supplied a task id.
                PushManager.getInstance().sendFeedbackMessage(getApplicationContext(), taskid, messageid, 60002);
            }

            PushUtils.reportNotification(webviewType, id, jobIDstr, "1", pushChannel, rsource, push_id, push_cate, push_mode, push_api, url, push_type, exercise_strategy, tdpush_type, sdk, sdk_channel
            , cid, push_json, business);

            // Launch details are stored in static BDJApplication fields, where they outlive this
            // activity.
            BDJApplication.pushJobId = jobIDstr;
            BDJApplication.pushChannel = pushChannel;
            parseOpenScene(push_json);
            BDJApplication.open_sdk = sdk;
            BDJApplication.open_sdk_channel = sdk_channel;

            // As in handleInnerPush, the click is recorded as an enter and exit under a fresh key
            // instead of this activity's page key.
            String jobPageUniqueKey = UUID.randomUUID().toString();
            PageTracker.getInstance().addPage(jobPageUniqueKey, "P013");
            PageTracker.getInstance().recordPageEnter(jobPageUniqueKey);
            PageTracker.getInstance().reportPageExit(jobPageUniqueKey);

            // Runs last, after the push launch state above has been stored.
            BDJApplication.requestConfig();
        }
    }

    /** Reads the open scene from the push json, defaulting to "1". */
    public final void parseOpenScene(String push_json) {
        // The default is set first so a missing scene, empty json or parse failure all end in "1";
        // {"scene":"3"} gives "3" and {"other":1} keeps "1". optString turns a non-string scene
        // into its text form.
        BDJApplication.open_scene = "1";
        if (!TextUtils.isEmpty(push_json)) {
            try {
                JSONObject jsonObject = new JSONObject(push_json);
                if (jsonObject.has("scene")) {
                    BDJApplication.open_scene = jsonObject.optString("scene");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void progressDialogHide() {
        // Skips hiding when activity is null before onCreate or while finishing, and only
        // dismisses a dialog that is showing.
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Removes the page record when the activity is finishing and recording is not enabled. */
    public void releasePage(String key) {
        // A key is removed only when leaving for good and while recording is off; once
        // startActivity has turned recording on, the page stays in PageTracker.
        if (isFinishing()) {
            if (!PageTracker.getInstance().getRecordingEnabled()) {
                PageTracker.getInstance().removePage(key);
            }
        }
    }

    public void setStatusWhiteColor() {
        ActivityUtils2.setStatusBarColor(this, android.R.color.white);
    }

    public void setStatusBlackColor() {
        ActivityUtils2.setStatusBarColor(this, android.R.color.black);
    }

    public void matchNotchScreen() {
        // Only on notched screens: the fullscreen and translucent bar flags are cleared so the
        // window stops drawing under the system bars, and the status bar is made black.
        if (ActivityUtils2.hasNotch(this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            ActivityUtils2.setStatusBarColor(this, android.R.color.black);
        }
    }

    private void unregisterReceiver() {
        try {
            // Set to null after unregistering, so a later call finds no receiver and does not
            // unregister twice.
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnFollowUI(String pageName) {
    }

    public boolean isSchemeOpenApp() {
        // True only for a scheme launch whose type is "0" or whose intent lacks the
        // app_scheme_open flag; type=1 with app_scheme_open true gives false.
        if (schemeLaunch && ("0".equals(schemeType) || !appSchemeOpen)) {
            return true;
        }
        return false;
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the item it removes.
        if (disposable == null) {
            return;
        }
        if (disposables != null) {
            disposables.remove(disposable);
        }
    }

    /** Returns the launch uri when the activity was opened through the app scheme, else null. */
    public Uri parseSchemeUri() {
        try {
            // appSchemeOpen is read before any check, so it is set even when the scheme does not
            // match.
            appSchemeOpen = getIntent().getBooleanExtra("app_scheme_open", false);
            String scheme = getIntent().getScheme();
            String schemeFlag = getResources().getString(2131821385);
            // The intent scheme must equal the app's scheme string resource exactly; a missing or
            // different scheme, or missing data below, resets both flags and returns null.
            if (TextUtils.isEmpty(scheme) || !scheme.equals(schemeFlag)) {
                setIsSchemeOpen(false);
                schemeLaunch = false;
                return null;
            }
            Uri uri = getIntent().getData();
            if (uri == null) {
                setIsSchemeOpen(false);
                schemeLaunch = false;
                return null;
            }
            AppLogger.info(logTag, "getSchemeUri: uri = " + uri);
            schemeType = uri.getQueryParameter("type");
            String schemeScene = uri.getQueryParameter("scene");
            // An empty scene leaves any open_scene set earlier unchanged.
            if (!TextUtils.isEmpty(schemeScene)) {
                BDJApplication.open_scene =  schemeScene;
            }

            setIsSchemeOpen(true);
            schemeLaunch = true;

            String void_ = uri.getQueryParameter("hidden_ad");
            String head_t = uri.getQueryParameter("head_t");
            hiddenAd = void_;
            headTitle = head_t;
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failure anywhere above leaves the activity treated
        // as not scheme-launched.
        setIsSchemeOpen(false);
        schemeLaunch = false;
        return null;
    }

    @Override
    public void onUserRegister() {
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        // Any start from this activity turns recording on, which later stops releasePage from
        // removing the page and checkLaunchHome from opening the main screen.
        PageTracker.getInstance().setRecordingEnabled(true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        PageTracker.getInstance().setRecordingEnabled(true);
    }

    public interface PermissionCallback {
        void onPermissionResult(String[] permissions, boolean allowed);
    }

    public void reqPermission(String[] permissions, PermissionCallback callback) {
        // An empty permission list is reported as allowed at once, without asking the system.
        if (ViewUtils.isEmptyArray(permissions)) {
            if (callback != null) {
                callback.onPermissionResult(permissions, true);
            }
            return;
        }
        boolean needRequest = false;
        for (String permission : permissions) {
            // Stops at the first permission not yet granted; the ones checked before it were
            // granted.
            needRequest = ContextCompat.checkSelfPermission(BDJApplication.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED;

            if (needRequest) {
                break;
            }

            // granted audio permission is still reported as refused while the microphone is unavailable
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                // The microphone check applies only when RECORD_AUDIO is already granted; with a
                // null callback the loop just continues.
                boolean availabe = MicrophoneChecker.isMicrophoneAvailable();
                if (!availabe && callback != null) {
                    callback.onPermissionResult(permissions, false);
                    return;
                }
            }
        }

        if (needRequest) {
            // Only one callback is kept, so starting another request before the result arrives
            // replaces it.
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSIONS);
        } else {
            if (callback != null) {
                callback.onPermissionResult(permissions, true);
            }
        }
    }

    /**
     * Request code that ties reqPermission to onRequestPermissionsResult; results for other codes
     * never reach permissionCallback.
     */
    protected static final int REQ_PERMISSIONS = 4897;

    private PermissionCallback permissionCallback;

    private void deliverPermissionResult(String[] permissions, boolean allowed) {
        // The slot is cleared before the callback runs, so each request is answered at most once
        // and the callback may start a new request.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            callback.onPermissionResult(permissions, allowed);
        }
    }

    // a horizontal fling to the right goes back
    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Thresholds are converted from dp to pixels once when the listener is built, so at a
         * density of 2 they are 240 px of travel, 200 px of vertical drift and a speed of 400.
         */
        private final int distanceThreshold = ContextUtils.dpToPx(BaseActivity.this, 120.0F);
        private final int offsetLimit = ContextUtils.dpToPx(BaseActivity.this, 100.0F);
        private final int velocityThreshold = ContextUtils.dpToPx(BaseActivity.this, 200.0F);

        public SwipeGestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float offsetY = Math.abs(e1.getY() - e2.getY());
                float distance = e1.getX() - e2.getX();
                // Too much vertical movement cancels the swipe; at density 2 a drift of 250 px
                // returns here.
                if (offsetY > offsetLimit) {
                    return false;
                }
                if (distance > distanceThreshold && Math.abs(velocityX) > velocityThreshold) {
                    resolveSwipeCallback(BaseActivity.this);
                } else if (-distance > distanceThreshold && Math.abs(velocityX) > velocityThreshold) {
                    resolveSwipeCallback(BaseActivity.this);
                    BaseActivity.this.onBackPressed();
                }
            } catch (Exception e) {
                AppLogger.error("Global_Gesture", "Error on gestures");
            }
            // Always false, so the fling is never reported to the detector as consumed.
            return false;
        }
    }

    public void registerReceiver() {
        registerReceiver(0);
    }

    public void registerReceiver(int actionFlag) {
        try {
            // A receiver already registered is replaced, so calling this twice keeps one
            // registration; intentFilter is created once and handed to addFilterActions on each
            // call.
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            receiver = new CommonBroadcastReceiver(this);
            if (intentFilter == null) {
                intentFilter = new IntentFilter();
            }
            receiver.addFilterActions(intentFilter, actionFlag);
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether the screen point lies within the view's on-screen bounds. */
    public static boolean isTouchPointInView(View childView, Point point) {
        if(childView == null || point == null){
            return false;
        }
        // Bounds are inclusive on every edge: a view at left 0 with measured width 100 accepts x
        // from 0 to 100. Measured sizes are used, so a view not yet measured covers only its
        // corner point.
        int[] location = new int[2];
        childView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + childView.getMeasuredWidth();
        int bottom = top + childView.getMeasuredHeight();
        if (point.x >= left && point.x <= right && point.y >= top && point.y <= bottom) {
            return true;
        }
        return false;
    }

    public void showNotice() {
        ImmersionBar.with(this).statusBarColor(2131099981).init();
    }

    public final void initTracker() {
        try {
            // If init throws, the dispatcher gets a new EventReporter so tracking calls still have
            // a reporter.
            EventDispatcher.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
            EventDispatcher.getInstance().setReporter(new EventReporter());
        }
    }

    public void showToast(String message, float alpha, int seconds) {
        toastHelper.show(message, alpha, seconds);
    }

    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        // Reaches the platform directly, bypassing the override above that drops calls while
        // defaultAnimation is true.
        super.overridePendingTransition(enterAnim, exitAnim);
    }
}
