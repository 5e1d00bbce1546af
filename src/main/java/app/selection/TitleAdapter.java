/*
 * Lists TitleItem entries in the item_title layout, showing a check icon and the row's selected
 * state for each selected entry. Selection lives in each item's isSelected field. A click may
 * first clear all items (single-select), then flips the clicked one, redraws every row and tells
 * the listener. getSelectedItems collects the flagged items from the same list in order.
 */
package app.selection;

import com.syvazo.baduanjin.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

    public List<EvaluationConfig.TitleItem> items;

    /**
     * When false, clicks keep at most one item selected.
     */
    public boolean multiSelect = true;

    public OnTitleSelectListener listener;

    public TitleAdapter(List<EvaluationConfig.TitleItem> items) {
        this.items = items;
    }


    @Override
    public TitleAdapter.TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title, viewGroup, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return items.size();
    }

    public void bindItem(TitleViewHolder viewHolder, int position) {
        // Entries are read with no null guard here or in the click and collect loops, so every
        // entry must be non-null.
        final EvaluationConfig.TitleItem item = items.get(position);
        viewHolder.textView.setText(item.name);
        viewHolder.itemView.setSelected(item.isSelected);
        if (item.isSelected) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the text does not move when an item is
            // deselected.
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // The listener is rebound each time, so a recycled row toggles the item it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!multiSelect) {
                    // 单选模式，取消所有选择
                    for (EvaluationConfig.TitleItem i : items) {
                        i.isSelected = false;
                    }
                }
                // In single-select mode, clicking the already selected item leaves it selected:
                // the loop cleared it, and this flip sets it back to true.
                item.isSelected = !item.isSelected;
                // A full refresh is needed because other rows may have been cleared.
                TitleAdapter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.adapterSelectItem(item);
                }
            }
        });
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Returns a new list, empty when nothing is selected.
     */
    public List<EvaluationConfig.TitleItem> getSelectedItems() {
        List<EvaluationConfig.TitleItem> selectedItems = new ArrayList<>();
        for (EvaluationConfig.TitleItem item : items) {
            if (item.isSelected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }


    public void setListener(OnTitleSelectListener listener) {
        this.listener = listener;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ImageView checkIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_name);
            checkIcon = itemView.findViewById(R.id.btn_check);

        }
    }

    public interface OnTitleSelectListener {
        void adapterSelectItem(EvaluationConfig.TitleItem titleItem);
    }

}
