/*
 * Shows the options of one evaluation question as an expandable list with one selected row at a
 * time. Selecting a row opens its subtitle and, after a one-second pause, saves the pick into
 * BDJApplication.selected_answers, moves to the next page and logs the pick. ChildItemAdapter
 * keeps no selection of its own. It reads and writes the activity's selectedIndex and calls
 * onItemPicked, which queues the delayed work on mainHandler. Tapping the selected row again
 * clears the selection and cancels the pending advance, and onDestroy cancels anything still
 * queued.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.EventTracker;

public class BDJEvaluationListChildActivity extends BDJEvaluationBaseActivity
{
    public RecyclerView recyclerView;
    public ChildItemAdapter adapter;
    public TDTextView nextButton;
    /**
     * This main-thread handler is shared by onItemPicked, onItemClicked and onDestroy. Each of
     * them calls removeCallbacksAndMessages(null), which clears everything queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is the raw list from evaluationItem.option_list. Each element is cast to TitleItem when
     * it is bound.
     */
    public List optionList;
    public ImageButton backButton;
    /**
     * Holds the position of the expanded row, or -1 when no row is expanded. ChildItemAdapter
     * reads it while binding and updates it on clicks.
     */
    public int selectedIndex = -1;
    /**
     * Written by onItemPicked and saved by saveSelectedAnswer as the single answer.
     */
    public String selectedName = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492911);

        recyclerView = findViewById(2131297349);
        nextButton = findViewById(R.id.btn_next);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });

        // evaluationItem must already be set by the base class at this point, because it is read
        // here without a check.
        optionList = evaluationItem.option_list;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChildItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each pick clears everything pending on mainHandler and restarts the 1000 ms delay. So only the
     * last pick within a second is saved, advanced on and tracked.
     */
    public void onItemPicked(int i, String name) {
        // The lambda below captures name on its own. The saved answer uses selectedName and the
        // event uses the captured copy, which match because earlier posts are cleared first.
        selectedName = name;

        if(mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        this.mainHandler.postDelayed(() -> {
            saveSelectedAnswer();
            nextEvaluationPage();

            List<String> list = new ArrayList<>();
            list.add(name);

            EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "5", String.join(",", list));
        },1000);
    }
	
	    /**
	     * Uses the same replace-then-append scheme as
	     * BDJEvaluationListActivity.saveSelectedAnswers, with bg_question again overriding
	     * question. The difference is that the answer list always holds exactly one name, the last
	     * picked one.
	     */
	    private void saveSelectedAnswer() {

        List<Object> answerList = BDJApplication.selected_answers;
        for (Object obj : answerList) {
            if (obj instanceof HashMap) {
                HashMap map = (HashMap)obj;
                if (map.containsKey("code") && ((String)map.get("code")).equals(evaluationItem.page_code)) {
                    answerList.remove(obj);
                    break;
                }
            }
        }

        HashMap map = new HashMap();
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            map.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            map.put("question", evaluationItem.question);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.bg_question)) {
            map.put("question", evaluationItem.bg_question);
        }

        List<String> names = new ArrayList<>();
        names.add(selectedName);
        map.put("answer", names);
        answerList.add(map);
    }

    public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ItemViewHolder> {

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView subtitleView;
            public ImageView indicatorView;

            public View headerView;
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                subtitleView = itemView.findViewById(R.id.subtitle);
                indicatorView = itemView.findViewById(R.id.item_indicator);
                headerView = itemView.findViewById(R.id.encloseView);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(2131493066, parent, false);
            ItemViewHolder vh = new ItemViewHolder(v);

            return vh;
        }
        /**
         * Animates the height from the measured height down to 0 over 300 ms by writing each
         * frame's value into the layout params, then hides the view at 0. The height stays 0 until
         * onBindViewHolder resets it.
         */
        public final void collapseView(View view) {
            ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), 0);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
                if ((int) animation.getAnimatedValue() == 0) {
                    // 如果要在动画结束后隐藏View时
                    view.setVisibility(View.GONE);
                }
            });
            animator.setDuration(300);
            animator.start();
        }

        /**
         * Measures the view at its parent's inner width with unbounded height to find its full
         * height. For example, a parent 400 wide with 16 padding on each side measures at 368. The
         * view then starts at height 0, becomes visible and grows to that measured height over 300
         * ms, which stays fixed until the row is rebound.
         */
        public final void expandView(View view) {
            View parent = (View) view.getParent();
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int targetHeight = view.getMeasuredHeight();
            int currentHeight = 0;

            view.getLayoutParams().height = currentHeight;
            view.setVisibility(View.VISIBLE);

            ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            animator.setDuration(300);
            animator.start();
        }

        /**
         * Toggles row i. Tapping the selected row deselects and collapses it. Tapping any other
         * row selects and expands it, queues the pick, and rebinds the previously selected row so
         * it shows collapsed and unselected.
         */
        public final void onItemClicked(int i, ItemViewHolder holder, EvaluationConfig.TitleItem item, View view) {
            int lastIndex = selectedIndex;
            if (lastIndex == i) {
                selectedIndex = -1;
                // Clears every queued callback, so the delayed save-and-advance for this row never
                // runs.
                mainHandler.removeCallbacksAndMessages(null);

                collapseView(holder.subtitleView);
                holder.headerView.setSelected(false);
                holder.indicatorView.setVisibility(View.GONE);
            } else  {
                selectedIndex = i;

                expandView(holder.subtitleView);
                holder.headerView.setSelected(true);
                holder.indicatorView.setVisibility(View.VISIBLE);

                onItemPicked(i, item.name);

                // Only the old row is rebound, because the new row's views were updated directly
                // above. For example, moving from row 1 to row 3 rebinds row 1 alone.
                if (lastIndex != -1) {
                    notifyItemChanged(lastIndex);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
            EvaluationConfig.TitleItem item = (EvaluationConfig.TitleItem)optionList.get(i);
            holder.titleView.setText(item.name);
            holder.subtitleView.setText(item.subtitle);

            // Every selection visual comes from selectedIndex, so a rebound or recycled row always
            // matches the current selection whatever animation last ran on it.
            holder.headerView.setSelected((i == selectedIndex) ? true : false);
            holder.indicatorView.setVisibility(i == selectedIndex ? View.VISIBLE : View.GONE);

            boolean isItemExpanded = (i == selectedIndex);
            holder.subtitleView.setVisibility(isItemExpanded ? View.VISIBLE : View.GONE);
            // Resets the fixed height that collapseView or expandView may have left on a recycled
            // holder.
            holder.subtitleView.getLayoutParams().height = isItemExpanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;

            // The listener captures the bind position i, and a new listener is set on every bind.
            holder.headerView.setOnClickListener(view -> onItemClicked(i, holder, item, view));
        }

        @Override
        public int getItemCount() {
            return optionList.size();
        }
    }

    @Override
    public String getPageName() {
        return "TJP003_" + pageIndex + "_" + (BDJApplication.isMale ? "A" : "B");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
