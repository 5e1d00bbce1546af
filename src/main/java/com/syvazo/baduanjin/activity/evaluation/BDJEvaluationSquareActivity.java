/*
 * Shows the URLs from evaluationItem.image_list as a two-column grid of images, each sized by the
 * configured ratio. Tapping an image highlights it in the adapter, writes the answer into
 * BDJApplication.selected_answers, moves to the next page and sends a click event. Adapter
 * positions index the filtered URL list, from which empty URLs are dropped. saveSelectedAnswer
 * applies the same filter again to map a position back to its UrlItem. The page-name suffix comes
 * from BDJApplication.isMale, which the gender page sets.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.DensityUtils;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.widget.DynamicHeightImageView;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.EventTracker;
import image.ImageLoader;
import image.ImageRequest;

/**
 * 图片答案共用页：展示一组按比例显示的图片，点击任意图片即视为作答了该道题。
 */
public class BDJEvaluationSquareActivity extends BDJEvaluationBaseActivity {

    public RecyclerView recyclerView;
    public PictureAdapter adapter;
    public ImageButton backButton;

    // 当前选中的图片位置
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdj_evaluation_square);

        initView();
    }

    /**
     * 初始化 RecyclerView、Adapter 以及返回按钮。
     */
    private void initView() {
        recyclerView = findViewById(R.id.rv_square);
        // The 20dp gap becomes the full top offset between rows and is split in half across the
        // two columns by SpacingItemDecoration.
        int spacing = DensityUtils.dpToPxRoundedApp(20f);

        // SpacingItemDecoration finds the column with position % 2, so its code has to change
        // along with this span count of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

        // The URLs and ratio are read once here; the adapter keeps these values and does not
        // re-read evaluationItem.
        adapter = new PictureAdapter(getImageUrls(), getPicRatio());
        recyclerView.setAdapter(adapter);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });
    }

    /**
     * Returns an empty list when image_list is null or empty. Entries with an empty url are
     * skipped, so a position here can differ from the image_list index: [a, "", c] gives [a, c],
     * and position 1 is image_list index 2.
     */
    public final List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        List<EvaluationConfig.UrlItem> imageList = evaluationItem.image_list;
        if (imageList == null || imageList.isEmpty()) {
            return urls;
        }
        for (EvaluationConfig.UrlItem item : imageList) {
            if (!TextUtils.isEmpty(item.url)) {
                urls.add(item.url);
            }
        }
        return urls;
    }

    /**
     * 获取配置的图片比例，默认 1:1。
     */
    public final String getPicRatio() {
        String ratio = "1:1";
        if (evaluationItem != null && !TextUtils.isEmpty(evaluationItem.pic_ratio)) {
            // Surrounding spaces are trimmed and "/" becomes ":", so " 3/4 " gives "3:4". A value
            // without a colon after this, such as "0.75", keeps the default "1:1".
            String candidate = evaluationItem.pic_ratio.trim().replace("/", ":");
            if (candidate.contains(":")) {
                ratio = candidate;
            }
        }
        return ratio;
    }

    /**
     * 图片被点击后：记录选中位置、保存答案、跳转下一页并上报点击
     */
    public void onItemSelected(int position, String url) {
        // selectedIndex must be set before saving, because saveSelectedAnswer reads it to pick the
        // image. The event goes out after nextEvaluationPage is called, and getPageName uses the
        // current BDJApplication.isMale.
        if (selectedIndex != position) {
            selectedIndex = position;
        }
        saveSelectedAnswer();
        nextEvaluationPage();
        // 埋点上报
        EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "5", String.valueOf(position));
    }

    private void saveSelectedAnswer() {
        // Removes at most one earlier entry with this page's code so the new answer replaces it;
        // breaking right after remove ends the for-each before its iterator touches the changed
        // list.
        for (Object o : BDJApplication.selected_answers) {
            if (!(o instanceof HashMap)) continue;
            HashMap<String, Object> map = (HashMap<String, Object>) o;
            if (map.containsKey("code")) {
                // 删除已存在的code跟question
                String code = (String) map.get("code");
                if (code.equals(evaluationItem.page_code)) {
                    BDJApplication.selected_answers.remove(o);
                    break;
                }
            }
        }


        HashMap<String, Object> map = new HashMap<>();
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            // 保存code
            map.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            // 需要存一下question
            map.put("question", evaluationItem.question);
        }
        // Because this put comes after the one above, a non-empty bg_question replaces question in
        // the saved map.
        if (ShareUtils.isNotEmpty(evaluationItem.bg_question)) {
            // 有 bg_question 时作为question保存
            map.put("question", evaluationItem.bg_question);
        }

        List<String> list = new ArrayList<>();
        // selectedIndex is an adapter position; entries with an empty url are skipped, as in
        // getImageUrls, to find the matching image_list item.
        EvaluationConfig.UrlItem item = null;
        // The && short-circuits, so empty-url entries do not advance visibleIndex. Trace with [a,
        // "", c] and selectedIndex 1: a checks 0 (no match, counter becomes 1), "" is skipped, c
        // checks 1 and matches.
        int visibleIndex = 0;
        for (EvaluationConfig.UrlItem candidate : evaluationItem.image_list) {
            if (!TextUtils.isEmpty(candidate.url) && visibleIndex++ == selectedIndex) {
                item = candidate;
                break;
            }
        }
        // The stored answer is the image's name, or the position as text (for example "1") when
        // the name is empty.
        if (ShareUtils.isNotEmpty(item.name)) {
            // 需要存一下name
            list.add(item.name);
        } else {
            list.add(String.valueOf(selectedIndex));
        }
        map.put("answer", list);

        BDJApplication.selected_answers.add(map);
    }

    /**
     * 图片列表适配器，记录当前选中的位置。
     */
    public class PictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {
        public final String ratio;
        public final java.util.List<String> items;
        /**
         * NO_POSITION is -1, so no item is highlighted until the first tap, and the >= 0 check in
         * onItemClick skips refreshing a previous row.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;

        public PictureAdapter(java.util.List<String> items, String ratio) {
            // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
            this.items = items != null ? items : new java.util.ArrayList<>();
            this.ratio = ratio;
        }

        @NonNull
        @Override
        public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_evaluation_picture, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
            String url = items.get(position);

            // 绑定view
            holder.bind(url, ratio, position == selectedPosition);
            // The listener captures the position at bind time; onItemClick passes that value on to
            // onItemSelected.
            holder.itemView.setOnClickListener(v -> onItemClick(position, url, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final void onItemClick(int position, String url, View v) {
            // Only the old and new rows are refreshed, to swap their backgrounds. Tapping the
            // already-selected item skips the refresh but still calls onItemSelected, so the
            // answer is saved and navigation runs again.
            int previousPosition = selectedPosition;
            if (previousPosition != position) {
                selectedPosition = position;
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                notifyItemChanged(selectedPosition);
            }

            // 处理item点击
            onItemSelected(position, url);
        }
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        public final View container;
        public final DynamicHeightImageView imageView;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.vg_picture_container);
            this.imageView = itemView.findViewById(R.id.iv_picture);
        }

        /**
         * 设置比例、选中背景并加载图片。
         */
        public void bind(String url, String ratio, boolean selected) {
            // The ratio is applied before the image loads, so the container is already sized when
            // the bitmap arrives.
            applyRatio(ratio);
            container.setBackgroundResource(selected ? R.drawable.sel_evaluation_picture_item_selected : R.drawable.sel_evaluation_picture_item_normal);

            // The URL is resolved through CommonUtils.withBaseUrl, and the bitmap is set only in
            // the ready callback.
            ImageLoader.load(itemView.getContext(), CommonUtils.INSTANCE.withBaseUrl(url)).into(new ImageRequest.ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }

        /**
         * 设置图片容器的宽高比，为空时使用 1:1
         */
        public final void applyRatio(String ratio) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The ratio is applied only when the container sits in a ConstraintLayout; otherwise
            // its layout params are left as they are. An empty ratio becomes "1:1".
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams =
                        (ConstraintLayout.LayoutParams) layoutParams;
                // 设置ratio
                constraintParams.dimensionRatio = TextUtils.isEmpty(ratio) ? "1:1" : ratio;
                container.setLayoutParams(constraintParams);
            }
        }
    }

    @Override
    public String getPageName() {
        // 根据性别获取page_name
        String gender = "A";
        // Any value other than isMale true gives "B"; for example, pageIndex 5 for a female user
        // gives "TJP003_5_B".
        if (!BDJApplication.isMale) {
            gender = "B";
        }

        return "TJP003_" + pageIndex + "_" + gender;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;
        public final int halfSpacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
            // Integer division drops the remainder, so an odd spacing of 21px gives 10px on each
            // side of the column gap.
            this.halfSpacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column 0 gets halfSpacing on the right and column 1 gets it on the left, so the two
            // halves form one gap. Positions 0 and 1 form the first row and get no top offset.
            // With spacing 20, position 2 gets left 0, right 10 and top 20.
            int column = position % 2;
            outRect.left = column == 0 ? 0 : halfSpacing;
            outRect.right = column == 0 ? halfSpacing : 0;
            outRect.top = position < 2 ? 0 : spacing;
            outRect.bottom = 0;
        }
    }
}
