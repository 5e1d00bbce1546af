/*
 * Feeds a RecyclerView an image carousel that looks endless. With more than one URL it reports
 * Integer.MAX_VALUE items and folds each adapter position back onto the URL list with a modulo.
 * Glide then loads that URL into the holder's image view.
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

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    public Context context;
    public List<String> images;

    public BannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        bindImage(holder, position);
    }

    public void bindImage(BannerViewHolder holder, int position) {
        //设置无限滚动   现在position 是一个无限大的值，所以我们需要取余数
        int realPos = position % images.size();
        String url = images.get(realPos);

        Glide.with(context)
                .load(url)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        //如果有多张图片，无限大，否则就返回实际数量
        return images.size() > 1 ? Integer.MAX_VALUE : images.size();
    }


    /**
     * @return 轮播图实际数量
     */
    public int getRealCount() {
        return images.size();
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
        }
    }

}
