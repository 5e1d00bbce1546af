/*
 * Lists OptionList entries in the evaluation item layout and marks each selected one with the
 * row's selected state and a visible check icon. Selection is stored on the OptionList objects
 * through setSelected. A click may first clear every entry (single-select), then flips the clicked
 * one, refreshes all rows and notifies the listener. getSelectedOptions later reads the flags back
 * from the same list.
 */
package app.selection;

import com.syvazo.baduanjin.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdatia.datasdk.model.OptionList;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    public List<OptionList> options;

    public boolean multiSelect = true;

    public boolean selectable = true;

    public int selectedPosition = -1;

    public OnOptionSelectListener listener;

    public OptionAdapter(List<OptionList> options) {
        this.options = options;
    }


    @Override
    public OptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title_evaluation, viewGroup, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder viewHolder, int i) {
        bindOption(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return options.size();
    }

    public void bindOption(OptionViewHolder viewHolder, int position) {
        final OptionList option = options.get(position);
        // A null entry leaves the row unbound.
        if (option != null) {
            viewHolder.textView.setText(option.getName());
            viewHolder.itemView.setSelected(option.isSelected());
            if (option.isSelected()) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
                // shift when selection changes.
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // The click listener is replaced on each bind, so a recycled row always toggles the
            // option it currently displays.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果不是多选模式，单选效果
                    if (!multiSelect) {
                        // 取消所有选择
                        for (OptionList i : options) {
                            if (i != null) i.setSelected(false);
                        }
                    }

                    // In single-select mode, clicking the option that is already selected keeps it
                    // selected: the loop cleared it and this flip sets it back to true.
                    option.setSelected(!option.isSelected());
                    // Every row is redrawn because the clearing loop may have changed rows other
                    // than this one.
                    OptionAdapter.this.notifyDataSetChanged();

                    if (listener != null) {
                        // The listener receives the option after its flag has changed.
                        listener.adapterSelectItem(option);
                    }
                }
            });
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Returns a new list in list order, skipping null entries. It is empty when no option is
     * selected.
     */
    public List<OptionList> getSelectedOptions() {
        List<OptionList> selectedOptions = new ArrayList<>();
        for (OptionList option : options) {
            if (option != null && option.isSelected()) {
                selectedOptions.add(option);
            }
        }
        return selectedOptions;
    }


    public void setListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ImageView checkIcon;

        public OptionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_name);
            checkIcon = itemView.findViewById(R.id.btn_check);
        }
    }

    public interface OnOptionSelectListener {
        void adapterSelectItem(OptionList optionItem);
    }

}
