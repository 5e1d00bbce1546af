/*
 * Shows the current evaluation page's images as a vertical list and records which image the user
 * taps before moving on. buildImageList filters the page's image_list into imageList, which
 * ImageAdapter binds, and each bound row loads its bitmap and then asks the activity to recompute
 * padding. schedulePaddingRefresh posts computePadding, which sets top and bottom padding so the
 * whole list sits vertically centred in the content view once every row is laid out. A tap moves
 * the adapter's highlight, then handleImageSelection stores the answer in the application-wide
 * selected_answers list, may set the current mark and code, and advances.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.DensityUtils;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;
import image.ImageRequest;
import analytics.EventTracker;

public class BDJEvaluationImageListActivity extends BDJEvaluationBaseActivity {
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public List<EvaluationConfig.UrlItem> imageList = new ArrayList<>();
    /**
     * Index into imageList of the last tapped image; handleImageSelection sets it before
     * saveSelectedAnswer reads it.
     */
    public int selectedIndex = 0;
    
    @Override
    public String getPageName() {
        // Builds the analytics page name from pageIndex and a sex letter, e.g. pageIndex 2 with
        // BDJApplication.isMale true gives "TJP003_2_A", otherwise "TJP003_2_B".
        String is_male = "B";
        if(BDJApplication.isMale){
            is_male = "A";
        }
        return "TJP003_"+ pageIndex+"_"+is_male;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(2131492897);
        
        initView();
    }
    
    private void initView() {
        recyclerView = findViewById(2131297349);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 20dp gap between rows; computePadding uses the same value as spacingPx, so the two must
        // change together.
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPxRoundedApp(20.0F)));
        imageList = buildImageList();
        adapter = new ImageAdapter(imageList);
        recyclerView.setAdapter(adapter);
        // Reruns the padding computation whenever the list's bounds change, such as after a
        // resize.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                schedulePaddingRefresh());
        // Posted so the first computation runs after the first layout pass, when child views can
        // exist.
        recyclerView.post(this::schedulePaddingRefresh);
        
        ImageButton backButton = findViewById(2131296437);
        // The layout may not contain a back button, so the listener is attached only when it is
        // found.
        if(backButton != null){
            backButton.setOnClickListener(v -> backEvaluationPage());
        }
    }

    public final void setPaddingAll(int paddingPx) {
        setPaddingVertical(paddingPx, paddingPx);
    }

    /**
     * Left and right padding are kept as they are, and setPadding runs only when top or bottom
     * actually differ, so repeated refreshes with the same values request no new layout.
     */
    public final void setPaddingVertical(int topPaddingPx, int bottomPaddingPx) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getPaddingTop() != topPaddingPx || recyclerView.getPaddingBottom() != bottomPaddingPx) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), topPaddingPx, recyclerView.getPaddingRight(), bottomPaddingPx);
        }
    }

    /**
     * Returns a new list without null items or items whose url is empty, or an empty list when the
     * page or its image_list is missing. Positions in the adapter and in handleImageSelection
     * index this filtered list, not the original image_list.
     */
    public final List<EvaluationConfig.UrlItem> buildImageList() {
        List<EvaluationConfig.UrlItem> result = new ArrayList<>();
        if (evaluationItem == null || evaluationItem.image_list == null || evaluationItem.image_list.isEmpty()) {
            return result;
        }
        for (EvaluationConfig.UrlItem item : evaluationItem.image_list) {
            if (item != null && !TextUtils.isEmpty(item.url)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Uses the layout root's height once it has been measured; before the first layout that height
     * is 0, so the display height in pixels is used instead.
     */
    public final int getScreenHeight() {
        View content = getContentView();
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the root of the inflated layout, the first child of the android.R.id.content frame,
     * or the frame itself when it has no children.
     */
    public final View getContentView() {
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    /**
     * Vertical distance in pixels from the top of the layout root to the top of the list, taken
     * from on-screen coordinates; 0 when either view is missing.
     */
    public final int getListTopOffset() {
        View content = getContentView();
        if (content == null || recyclerView == null) {
            return 0;
        }
        int[] contentLocation = new int[2];
        int[] recyclerViewLocation = new int[2];
        content.getLocationOnScreen(contentLocation);
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        return recyclerViewLocation[1] - contentLocation[1];
    }

    /**
     * Does nothing when there are no items. Posting defers computePadding until pending layout
     * work has finished, so child sizes are current.
     */
    public final void schedulePaddingRefresh() {
        if (recyclerView == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        recyclerView.post(this::computePadding);
    }

    // Centers the laid-out items vertically on screen once every item has a child view.
    public final void computePadding() {
        int spacingPx = DensityUtils.dpToPxRoundedApp(20.0F);
        int basePaddingPx = DensityUtils.dpToPxRoundedApp(20.0F);

        // While some adapter item has no child view (on the first pass, or when the rows are
        // taller than the list so not all are laid out), both ends fall back to the 20dp base
        // padding.
        if (recyclerView.getChildCount() == 0 || recyclerView.getChildCount() < adapter.getItemCount()) {
            setPaddingAll(basePaddingPx);
            return;
        }

        // Measured heights depend on the loaded bitmaps, which is why each finished image load
        // schedules this computation again.
        int totalChildHeight = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            totalChildHeight += recyclerView.getChildAt(i).getMeasuredHeight();
        }
        // n items have n - 1 gaps, matching SpacingDecoration; Math.max keeps the count at 0 when
        // there are no items.
        int totalSpacingPx = Math.max(0, adapter.getItemCount() - 1) * spacingPx;
        int contentHeight = totalChildHeight + totalSpacingPx;

        int screenHeight = getScreenHeight();
        int listTopInContent = getListTopOffset();
        // Example with a base of 60px: screen 2000, content 1200, list starting 150 below the
        // root. idealListTop = 400, top = max(60, 400 - 150) = 250, and with a list height of 1850
        // the bottom is max(60, 1850 - 1200 - 250) = 400. Content taller than the screen gives
        // idealListTop 0, so the base padding is used.
        int idealListTop = Math.max(0, (screenHeight - contentHeight) / 2);
        int topPaddingPx = Math.max(basePaddingPx, idealListTop - listTopInContent);
        int bottomPaddingPx = Math.max(basePaddingPx, recyclerView.getHeight() - contentHeight - topPaddingPx);

        setPaddingVertical(topPaddingPx, bottomPaddingPx);
    }
    
    /**
     * position indexes imageList. The mark and page code are overwritten only when the chosen item
     * has a non-empty mark; otherwise earlier values stay. The tracking event is sent after
     * navigation has been requested.
     */
    public final void handleImageSelection(int position) {
        selectedIndex = position;
        saveSelectedAnswer();
        EvaluationConfig.UrlItem selectedItem = imageList.get(position);
        if(selectedItem.mark != null && !selectedItem.mark.isEmpty()){
            BDJApplication.cur_mark = selectedItem.mark;
            BDJApplication.cur_code = evaluationItem.page_code;
        }
        nextEvaluationPage();

        EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "5", String.valueOf(position));
    }
    
    private void saveSelectedAnswer() {
        // Skips saving when there is no page data or the index is past the end of the list.
        if (evaluationItem == null || imageList == null || selectedIndex >= imageList.size()) {
            return;
        }
        List<Object> answers = BDJApplication.selected_answers;
        
        // Replace any earlier answer stored for this page.
        for (Object obj : answers) {
            // Only the first entry with the same code is removed. The break right after remove
            // stops the for-each, so the loop never advances over the modified list.
            if (obj instanceof HashMap) {
                HashMap<String, Object> answer = (HashMap<String, Object>) obj;
                if (answer.containsKey("code") && ((String) answer.get("code")).equals(evaluationItem.page_code)) {
                    answers.remove(obj);
                    break;
                }
            }
        }
        
        HashMap<String, Object> item = new HashMap<>();
        if(ShareUtils.isNotEmpty(evaluationItem.page_code)){
            item.put("code",evaluationItem.page_code);
        }
        if(ShareUtils.isNotEmpty(evaluationItem.question)){
            item.put("question",evaluationItem.question);
        }
        // When both are set, bg_question overwrites question under the same "question" key.
        if(ShareUtils.isNotEmpty(evaluationItem.bg_question)){
            item.put("question", evaluationItem.bg_question);
        }
        List<String> answer_list = new ArrayList<>();
        EvaluationConfig.UrlItem selectedItem = imageList.get(selectedIndex);
        // The answer is the item's name or, when that is empty, its index as text, e.g. "2".
        if(ShareUtils.isNotEmpty(selectedItem.name)){
            answer_list.add(selectedItem.name);
        }else{
            answer_list.add(String.valueOf(selectedIndex));
        }
        item.put("answer",answer_list);
        
        BDJApplication.selected_answers.add(item);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        public final List<EvaluationConfig.UrlItem> items;
        /**
         * RecyclerView.NO_POSITION until the first tap, so no row starts highlighted.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;
        
        public ImageAdapter(List<EvaluationConfig.UrlItem> items) {
            this.items = items != null ? items : new ArrayList<>();
        }
        
        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(2131493054, parent, false);
            return new ImageViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            EvaluationConfig.UrlItem item = items.get(position);
            
            holder.itemView.setSelected(position == selectedPosition);
            holder.loadImage(item.url);

            // The listener first moves the highlight: it rebinds the old row and the new row with
            // payload 1, which takes the partial-bind path so only the selected state changes and
            // no image is reloaded.
            holder.itemView.setOnClickListener(v -> {
                if (selectedPosition != position) {
                    int previous = selectedPosition;
                    selectedPosition = position;
                    if (previous >= 0) {
                        notifyItemChanged(previous, 1);
                    }
                    notifyItemChanged(selectedPosition, 1);
                }
                // Runs on every tap, including a repeated tap on the row that is already selected.
                handleImageSelection(position);
            });
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Without a payload the call falls through to a full bind, which sets the selection
            // and reloads the image.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            holder.itemView.setSelected(position == selectedPosition);
        }
        
        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Every item except adapter position 0 gets a top offset and none gets a bottom
            // offset, so n items produce n - 1 gaps.
            outRect.top = position == 0 ? 0 : spacing;
        }
    }
    
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(2131296944);
        }
        
        public void loadImage(String url) {
            ImageLoader.load(itemView.getContext(), CommonUtils.INSTANCE.withBaseUrl(url))
                .into(new ImageRequest.ImageLoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                        // A new bitmap changes the row's height, so the list padding must be
                        // recomputed; posting lets the layout that the new bitmap triggers happen
                        // first.
                        itemView.post(BDJEvaluationImageListActivity.this::schedulePaddingRefresh);
                    }
                });
        }
    }
}
