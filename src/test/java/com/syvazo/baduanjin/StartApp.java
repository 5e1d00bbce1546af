package com.syvazo.baduanjin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import com.ixdatia.datasdk.app.ApiClient;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the API server replacement, points the app at it through its own setting, launches
 * the manifest's launcher activity (or -Dactivity=<class>) as a launcher would, lets the main looper run
 * as time passes, follows the screens the app starts, and prints and saves (target/screens/) the one on
 * top and a dialog showing above it. It does no user's part. Run: mvn -B test -Dtest=StartApp [-Dactivity=<class>]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(new File("stubs/server/data"), 0);
        try {
            ApiClient.resetBaseUrl(server.baseUrl());
            Context context = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity", "");
            Intent intent = name.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, name);
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            Activity top = launch(intent);
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                Intent next = Shadows.shadowOf(top).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    top = launch(next);
                }
            }
            show(top);
            // A dialog (the consent dialog at first launch) is a window of its own above the screen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog on top: " + dialog.getClass().getName());
                render(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
            }
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        render(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Prints the visible texts under root and saves a picture of it as target/screens/name.png. */
    private static void render(View root, String name) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts: " + texts);
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
