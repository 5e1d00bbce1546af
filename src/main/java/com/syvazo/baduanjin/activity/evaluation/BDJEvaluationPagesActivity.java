/*
 * Shows an evaluation step as an image carousel with dot indicators, an optional next button and a
 * back button, on top of BDJEvaluationBaseActivity navigation. BannerAdapter supplies the pages.
 * With more than one image, the pager starts deep inside a large position range, and each position
 * modulo the real image count picks the dot. mainHandler runs the carousel's auto-scroll every 3
 * s. When the item has no options, it also runs an automatic move to the next page 4 s after
 * resume. onPause and onDestroy remove these callbacks.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.selection.BannerAdapter;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

public class BDJEvaluationPagesActivity extends BDJEvaluationBaseActivity
{
    public ViewPager2 pager;
    public LinearLayout indicatorContainer;
    public BannerAdapter bannerAdapter;
    public List<ImageView> indicatorViews = new ArrayList<>();
    public TextView nextButton;
    public ImageButton backButton;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getPageName() {
        return "TJP003_" + pageIndex + "_" + (BDJApplication.isMale ? "A" : "B");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(2131492912);

        nextButton = findViewById(R.id.btn_next);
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
                nextEvaluationPage();
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", "");
            }
        });
        if (evaluationItem != null) {
            // A hidden_backbtn value of 1 hides the back button, and any other value shows it.
            if (evaluationItem.hidden_backbtn == 1) {
                backButton.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }

            // The first option's name becomes the next button's label. With no options, the button
            // is hidden and onResume schedules an automatic advance instead.
            if (evaluationItem.option_list != null && !evaluationItem.option_list.isEmpty()) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(evaluationItem.option_list.get(0).name);
            } else {
                nextButton.setVisibility(View.GONE);
            }
        }

        pager = findViewById(2131298139);
        indicatorContainer = findViewById(R.id.indicator_container);

        List<String> imageUrls = new ArrayList<>();
        // Takes one URL from each image_list entry. With no list, the adapter receives an empty
        // list.
        if (evaluationItem != null && evaluationItem.image_list != null && !evaluationItem.image_list.isEmpty()) {
            for (EvaluationConfig.UrlItem item: evaluationItem.image_list) {
                imageUrls.add(item.url);
            }
        }

        bannerAdapter = new BannerAdapter(this, imageUrls);
        pager.setAdapter(bannerAdapter);

        if (bannerAdapter.getRealCount() > 1) {
            // Starts at the largest multiple of the real count that does not exceed
            // Integer.MAX_VALUE / 2, so the start position modulo the count is 0. For example,
            // with 4 images, 1073741823 % 4 is 3, which gives a start of 1073741820.
            pager.setCurrentItem(Integer.MAX_VALUE / 2 -  (Integer.MAX_VALUE / 2 % bannerAdapter.getRealCount()), true); // 设置初始位置为一个很大的正数
        }

        addIndicators(bannerAdapter.getRealCount());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position % bannerAdapter.getRealCount());
                selectIndicator(position % bannerAdapter.getRealCount());

                // Every page selection restarts the 3 s auto-scroll timer, so a manual swipe
                // delays the next automatic step.
                mainHandler.removeCallbacks(autoScrollRunnable);
                mainHandler.postDelayed(autoScrollRunnable, 3000);
            }
        });

        // The first dot is marked at start, which matches the start position because that position
        // is a multiple of the real count.
        selectIndicator(0);
    }

    /**
     * Called only from onResume when the item has no options. onPause cancels it, so leaving and
     * returning restarts the full 4 s wait.
     */
    private void scheduleNextPage() {
        this.mainHandler.postDelayed(nextPageRunnable, 4000);
    }

    private final Runnable nextPageRunnable = () -> {
        nextEvaluationPage();
        EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", "");
    };
    /**
     * Adds one dot per real image with 8 px side margins. The dots are kept in indicatorViews in
     * order, so selectIndicator can address them by index.
     */
    public final void addIndicators(int count) {
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 8, 0);
            indicator.setLayoutParams(params);
            indicator.setImageResource(2131231390);
            indicatorContainer.addView(indicator);
            indicatorViews.add(indicator);
        }
    }

    /**
     * Advances one page and re-posts itself every 3 s while the adapter has items. The wrap uses
     * getItemCount, the pager's full range rather than the real image count, and onPageSelected
     * then derives the dot from the new position.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int currentItem = pager.getCurrentItem();
            int itemCount = bannerAdapter.getItemCount();
            if (itemCount > 0) {
                int nextItem = (currentItem + 1) % itemCount;
                pager.setCurrentItem(nextItem, true);
                mainHandler.postDelayed(this, 3000);
            }
        }
    };

    public final void startAutoScroll() {
        // The first automatic step comes 2 s after resume, and later steps come every 3 s.
        mainHandler.postDelayed(autoScrollRunnable, 2000);
    }

    public final void stopAutoScroll() {
        mainHandler.removeCallbacks(autoScrollRunnable);
    }

    public final void selectIndicator(int position) {
        // Exactly one dot is selected when position is in range. A position outside 0 to size-1
        // leaves every dot unselected.
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainHandler != null) {
            // Removes every queued callback, including both the auto-scroll and the automatic
            // advance.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

        // Both timers stop while the page is paused, so neither the carousel nor the automatic
        // advance runs while another screen is in front.
        stopAutoScroll();
        mainHandler.removeCallbacks(nextPageRunnable);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (evaluationItem == null || evaluationItem.option_list == null || evaluationItem.option_list.isEmpty()) {
            scheduleNextPage();
        }
        startAutoScroll();
    }
}
