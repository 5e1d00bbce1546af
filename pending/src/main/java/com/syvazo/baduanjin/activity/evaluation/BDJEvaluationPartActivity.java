/*
 * Hosts a ViewPager2 of part pages supplied by PartPagerAdapter and links a ProgressBar to the
 * pager's scroll position. As the user scrolls, the current page index sets the bar in steps of
 * 33.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import selection.PartPagerAdapter;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BaseActivity;

public class BDJEvaluationPartActivity extends BaseActivity {
    public ProgressBar progressBar;
    public ViewPager2 pager;
    public PartPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(2131492894);

        progressBar = findViewById(R.id.part_progress);
        pager = findViewById(2131298132);

        pagerAdapter = new PartPagerAdapter(this);
        pager.setAdapter(pagerAdapter);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // The setProgress(int, boolean) overload with animation exists only from API 24
                // (N), so on older devices the bar is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Page 0 gives 33, page 1 gives 66 and page 2 gives 99. The offset within a
                    // page does not affect the bar.
                    progressBar.setProgress((position + 1) * 33, true);
                }
                String message = "Position: " + position + ", Offset: " + positionOffset + ", Progress: " + (position + 1) * 33;
            }
        });
    }
}
