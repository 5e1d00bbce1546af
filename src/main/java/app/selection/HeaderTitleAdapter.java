/*
 * Shows TitleItem entries below an optional header image and lets the user toggle their isSelected
 * flags in single- or multi-select mode. Calling setHeaderImage turns the header row on, which
 * shifts every item down by one. getItemCount then adds one, getItemViewType reports type 0 for
 * position 0, and onBindViewHolder subtracts one before indexing items. Selection state lives on
 * the TitleItem objects themselves, so getSelectedItems reads it back from the same list. Each
 * click redraws all rows and then tells the listener.
 */
package app.selection;

import com.syvazo.baduanjin.R;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import image.ImageLoader;
import image.ImageRequest.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class HeaderTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as given, and clicks write selection flags straight onto its
     * entries.
     */
    public List<EvaluationConfig.TitleItem> items;

    /**
     * When false, a click clears every entry's flag before flipping the clicked one, so at most
     * one entry stays selected.
     */
    public boolean multiSelect = true;
    public boolean enabled = true;

    public int selectedPosition = -1;

    public HeaderTitleAdapter.OnItemSelectListener listener;

    public String headerImage; // 头部图片URL

    /**
     * Only setHeaderImage sets this, and nothing here sets it back to false.
     */
    public boolean headerShown = false; // 标记头部是否显示

    public HeaderTitleAdapter(List<EvaluationConfig.TitleItem> items) {
        this.items = items;
    }

    @Override // 返回列表项的总数，包括可能的头部
    public int getItemCount() {
        // With 4 items and the header shown, the count is 5.
        return headerShown ? items.size() + 1 : items.size();
    }

    @Override // 返回列表项的类型，头部类型为0，普通项类型为1
    public int getItemViewType(int position) {
        // The 0 and 1 here must match the viewType check in onCreateViewHolder.
        return (headerShown && position == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // 如果是头部类型，加载头部布局
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
            return new HeaderViewHolder(headerView);
        } else {
            // 否则，加载普通项布局
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title_evaluation, viewGroup, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // 加载头部图片，并按屏幕宽度等比设置高度

            if (headerImage != null){
                ImageLoader.load(viewHolder.itemView.getContext(), CommonUtils.INSTANCE.withBaseUrl(headerImage)).into(new ImageLoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        headerViewHolder.imageView.setImageBitmap(bitmap);

                        // Height-to-width ratio of the loaded image, used to size the view to the
                        // full screen width. A 1080×540 bitmap gives 0.5, so on a 1440-pixel-wide
                        // screen the view becomes 720 pixels tall.
                        float scale = (float) bitmap.getHeight() / bitmap.getWidth();

                        int screenWidth = viewHolder.itemView.getContext().getResources().getDisplayMetrics().widthPixels;

                        ViewGroup.LayoutParams layoutParams = headerViewHolder.imageView.getLayoutParams();
                        // The int cast drops any fractional pixel.
                        layoutParams.height = (int) (screenWidth*scale);
                        headerViewHolder.imageView.setLayoutParams(layoutParams);
                        headerViewHolder.imageView.setImageBitmap(bitmap);
                    }
                });
            }

        } else if (viewHolder instanceof ItemViewHolder) {
            // 绑定普通项的数据

            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // 跳过头部，调整位置索引
            int adjustedPosition = headerShown ? i - 1 : i;
            // Positions outside the list and null entries are skipped without binding.
            if (adjustedPosition >= 0 && adjustedPosition < items.size()) {
                EvaluationConfig.TitleItem item = items.get(adjustedPosition);
                if (item != null) {
                    itemViewHolder.titleView.setText(item.name);
                    
                    // 处理子标题显示
                    if (item.subtitle != null && item.subtitle.length() > 0) {
                        itemViewHolder.subtitleView.setText(item.subtitle);
                        itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.subtitleView.setVisibility(View.GONE);
                    }
                    
                    itemViewHolder.itemView.setSelected(item.isSelected);
                    // The listener is set again on every bind, so a recycled view always acts on
                    // the entry it currently shows.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!multiSelect) {
                                // 单选模式，取消所有选择
                                for (EvaluationConfig.TitleItem i : items) {
                                    if (i != null) i.isSelected = false;
                                }
                            }
                            // In single-select mode, clicking the entry that is already selected
                            // keeps it selected: the loop clears its flag first and this line
                            // flips it back to true.
                            item.isSelected = !item.isSelected;
                            // A full refresh is needed because single-select mode may have cleared
                            // other rows' flags too.
                            HeaderTitleAdapter.this.notifyDataSetChanged();

                            if (listener != null) {
                                // The listener runs after the flag has flipped, so item.isSelected
                                // already holds the new state.
                                listener.adapterSelectItem(item);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Calling this again with another URL replaces the image, and the full refresh reloads the
     * header.
     */
    public void setHeaderImage(String imageUrl) {
        this.headerImage = imageUrl;// 设置图片URL，并通知数据集变化
        this.headerShown = true; // 设置头部已显示
        notifyDataSetChanged();
    }


    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Builds a new list in list order, leaves out null entries, and returns it empty when nothing
     * is selected.
     */
    public List<EvaluationConfig.TitleItem> getSelectedItems() {
        List<EvaluationConfig.TitleItem> selectedItems = new ArrayList<>();
        for (EvaluationConfig.TitleItem item : items) {
            if (item != null && item.isSelected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }


    public void setListener(HeaderTitleAdapter.OnItemSelectListener listener) {
        this.listener = listener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_name);
            subtitleView = itemView.findViewById(R.id.text_subtitle);
        }
    }

    public interface OnItemSelectListener {
        void adapterSelectItem(EvaluationConfig.TitleItem item);
    }

}
