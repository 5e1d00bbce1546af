/*
 * Backs an endless image carousel like the banner adapter, but inflates item_loop. All counts go
 * through getRealCount, which treats a null URL list as empty. Each huge adapter position is
 * reduced modulo the real count before Glide loads the matching URL into the holder.
 */
package app.selection;

import com.syvazo.baduanjin.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class LoopAdapter extends RecyclerView.Adapter<LoopAdapter.LoopViewHolder> {

    public Context context;
    public List<String> images;

    public LoopAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public LoopAdapter.LoopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loop, parent, false);
        return new LoopAdapter.LoopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoopAdapter.LoopViewHolder holder, int position) {
        bindImage(holder, position);
    }

    public void bindImage(LoopAdapter.LoopViewHolder holder, int position) {
        //设置无限滚动   现在position 是一个无限大的值，所以我们需要取余数
        int realPos = position % getRealCount();
        String url = images.get(realPos);

        Glide.with(context)
                .load(url)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields 0 items and a single URL yields 1, so only two or more URLs
        // loop.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }


    /**
     * @return 轮播图实际数量
     */
    public int getRealCount() {
        // A null list counts as zero, so the other methods need no null check of their own.
        return images == null ? 0 : images.size();
    }

    public static class LoopViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public LoopViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
