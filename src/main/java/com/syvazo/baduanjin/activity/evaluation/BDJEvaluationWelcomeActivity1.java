/*
 * Plays a welcome sequence in which three images slide up one at a time, while a separate 5300ms
 * timer started in onCreate moves to the next page. Each image except the last slides for 300ms,
 * waits 1000ms, then fades for 300ms before the next one starts. That is 1600ms per image, so the
 * third begins sliding at 3200ms after startAnimation and stays visible. The destroyed flag and
 * currentAnimator are shared with the animation callbacks; onDestroy sets the flag, cancels
 * animations and clears the handler so no step continues.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;

/**
 * 测评欢迎页
 * 这里每个间隔1s上滑出现一个
 */
public class BDJEvaluationWelcomeActivity1 extends BDJEvaluationBaseActivity {


    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public FrameLayout container;
    public ImageView[] images; // 3个ImageView
    public int currentIndex = 0;

    // 保存正在执行的动画与销毁标记，页面销毁时统一清理残留动画（避免泄漏与空指针）
    public ViewPropertyAnimator currentAnimator;
    public boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdj_activity_evaluation_welcome_7);

        initViews2();
        // The page advances after 5300ms whether or not the animation chain has finished; the two
        // are not linked.
        mainHandler.postDelayed(BDJEvaluationWelcomeActivity1.this::goNext, 5300);
    }

    private void goNext() {
        nextEvaluationPage();
    }

    public final void initViews2() {
        container = findViewById(R.id.evaluation7container);
        images = new ImageView[]{
                findViewById(R.id.gifView1),
                findViewById(R.id.gifView2),
                findViewById(R.id.gifView3)
        };

        // 设置初始缩放
        for (ImageView img : images) {
            // Every image starts at 85% scale, and nothing below changes the scale.
            img.setScaleX(0.85f);
            img.setScaleY(0.85f);
        }

        // 延迟开始动画，等容器布局完成
        container.post(this::startAnimation);
    }

    public final void startAnimation() {
        // The destroyed flag is reset and the chain restarts from the first image.
        destroyed = false;
        currentIndex = 0;
        showImageAt(currentIndex);
    }

    public final void showImageAt(final int index) {
        // 中断：页面销毁或无可用视图时直接返回，避免对空视图链式调用
        if (destroyed || isFinishing() || images == null || index >= images.length) return;

        final ImageView img = images[index];
        final boolean isLast = (index == images.length - 1);
        float containerHeight = container.getHeight();
        float imageHeight = img.getHeight();
        // With a container 1000px high and an image 400px high, targetY is (1000 - 400) / 2 + 20 =
        // 320.
        float targetY = (containerHeight - imageHeight) / 2 + 20; // 中间并向下偏移

        img.setVisibility(View.VISIBLE);
        img.setAlpha(1f); // 重置透明度，防止上次残留
        // The start offset equals the container height, so the slide begins below the visible
        // area.
        img.setTranslationY(containerHeight); // 起始在底部
        // 上滑至中间；监听用于串联后续动画（当前图渐隐、下一图出现）
        currentAnimator = img.animate()
                .translationY(targetY)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The reference is cleared when the animation ends, so onDestroy only
                        // cancels an animation that is still running.
                        currentAnimator = null;
                        if (destroyed) return;
                        // 动画结束后处理
                        if (isLast) {
                            // 最后一张，停留显示，不再动画
                            img.setAlpha(1f); // 确保透明度100%
                            img.setVisibility(View.VISIBLE);
                        } else {
                            // 1s后渐隐当前图并上滑下一张
                            mainHandler.postDelayed(() -> fadeOut(img, index + 1), 1000);
                        }
                    }
                });
    }

    public final void fadeOut(final ImageView img, final int nextIndex) {
        // 页面已销毁时不再执行
        if (destroyed) return;

        // 渐隐后隐藏，并触发下一张上滑
        currentAnimator = img.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        currentAnimator = null;
                        if (destroyed) return;
                        // INVISIBLE keeps the faded image's layout space; it then advances
                        // currentIndex and starts the next slide.
                        img.setVisibility(View.INVISIBLE);
                        currentIndex = nextIndex;
                        showImageAt(currentIndex);
                    }
                });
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
        // 标记销毁，阻止后续动画回调继续执行
        destroyed = true;
        // 结束正在进行的动画，清除监听以避免触发已销毁的 Activity 方法，并释放 View 引用
        if (currentAnimator != null) {
            // The listener is removed before cancel, so cancelling does not reach the end
            // callbacks above.
            currentAnimator.setListener(null);
            currentAnimator.cancel();
            currentAnimator = null;
        }
        if (images != null) {
            for (ImageView img : images) {
                if (img != null) {
                    // Every image's animator is also cancelled, because currentAnimator is null
                    // between an animation's end and the delayed fade.
                    img.animate().setListener(null);
                    img.animate().cancel();
                }
            }
        }
        if (mainHandler != null) {
            // Removes the pending delayed fade and the 5300ms goNext.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
