/*
 * Shows a six-second calculating screen. A progress bar and its percentage text count from 0 to
 * 100 while an image carousel scrolls, and a delayed task then moves on through
 * nextEvaluationPage. The carousel is fed from the inherited evaluationItem's image list through a
 * looping adapter. The auto-scroll task only ever moves forward one item, and the dot indicator
 * position is the pager position modulo the real image count. Both handlers post to the main
 * looper, and onDestroy clears their pending tasks.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.selection.LoopAdapter;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.List;

public class BDJEvaluationProgressActivity extends BDJEvaluationBaseActivity {
    public ProgressBar progressBar;
    public TextView progressText;
    public ViewPager2 imagePager;
    public LinearLayout indicatorLayout;
    public LoopAdapter bannerAdapter;
    public List<String> imageUrls;
    public Handler delayHandler;
    public Handler autoScrollHandler;
    public Runnable autoScrollTask;

    /**
     * The handlers and the scroll runnable are created before onCreate. The runnable reads
     * imagePager only when it runs, which is after onCreate has bound it.
     */
    public BDJEvaluationProgressActivity() {
        this.delayHandler = new Handler(Looper.getMainLooper());
        this.imageUrls = new ArrayList<>();
        
        // 初始化自动滑动Handler和任务
        this.autoScrollHandler = new Handler(Looper.getMainLooper());
        this.autoScrollTask = new Runnable() {
            @Override
            public void run() {
                int currentItem = imagePager.getCurrentItem();
                // Always moves one item forward; showing the images again relies on the looping
                // adapter.
                imagePager.setCurrentItem(currentItem + 1);
            }
        };
    }

    private void advancePage() {
        nextEvaluationPage();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
            if (i == position) {
                indicator.setImageResource(R.drawable.banner_selected);
            } else {
                indicator.setImageResource(R.drawable.banner_unselected);
            }
        }
    }

    public final void initIndicators() {
        indicatorLayout.removeAllViews();
        // One dot per real image, so with no images no dots are added.
        ImageView[] indicators = new ImageView[bannerAdapter.getRealCount()];
        for (int i = 0; i < bannerAdapter.getRealCount(); i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageResource(R.drawable.banner_unselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are raw pixels, 8 on each side.
            params.setMargins(8, 0, 8, 0);
            indicatorLayout.addView(indicators[i], params);
        }
        
        if (indicators.length > 0) {
            indicators[0].setImageResource(R.drawable.banner_selected);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_progress);
        progressBar = findViewById(R.id.pb_calculating);
        progressText = findViewById(R.id.tv_mind_text);
        imagePager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.indicator_layout);
        startProgressAnimation();


        // The 6000 ms delay matches the animator's duration, so the page moves on as the bar
        // reaches 100%.
        delayHandler.postDelayed(() -> {
            advancePage();
        }, 6000);

        // evaluationItem must be non-null here; list entries with blank URLs are skipped.
        if (evaluationItem.image_list != null && !evaluationItem.image_list.isEmpty()) {
            for (EvaluationConfig.UrlItem url : evaluationItem.image_list) {
                if (!TextUtils.isEmpty(url.url)) {
                    imageUrls.add(url.url);
                }
            }
        }
        
        bannerAdapter = new LoopAdapter(this, imageUrls);
        imagePager.setAdapter(bannerAdapter);
        initIndicators();
        imagePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With 3 images, pager position 7 lights dot 7 % 3 = 1.
                updateIndicator(position % bannerAdapter.getRealCount());

                // Removing before reposting keeps only one pending scroll. It also restarts the
                // 3-second wait after every page change, swipes included.
                autoScrollHandler.removeCallbacks(autoScrollTask);
                autoScrollHandler.postDelayed(autoScrollTask, 3000);
            }
        });
        
        // 启动自动滑动
        try {
            // Starts the first scroll; later ones are chained from onPageSelected.
            autoScrollHandler.postDelayed(autoScrollTask, 3000); // 3秒后开始
            
        } catch (Exception e) {
            Log.e("BDJEvaluationProgress", "Error setting up ViewPager2", e);
        }
    }

    /**
     * 开始进度条动画
     */
    public final void startProgressAnimation() {
        // 创建进度动画，从0到100
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(6000); // 6秒
        
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        });
        
        progressAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除Handler的消息队列
        if (delayHandler != null) {
            // Passing null clears everything queued on this handler, including the pending move to
            // the next page.
            delayHandler.removeCallbacksAndMessages(null);
        }
        // 清除自动滑动任务
        if (autoScrollHandler != null) {
            // Only the scroll task is removed from this handler.
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    public String getPageName() {
        String gender = BDJApplication.isMale? "A": "B";
        // With pageIndex 2 and isMale true, this gives TJP003_2_A.
        return "TJP003_" + pageIndex + "_" + gender;
    }
}
