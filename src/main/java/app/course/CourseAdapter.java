/*
 * Binds course records from an observable list into course item views and opens a course when a
 * row is tapped. The adapter supplies the layout id and creates a holder around a view binding.
 * Each holder's bindData fills the title, price and cover, hiding empty fields, and installs a
 * click handler. That handler first calls the optional two-argument listener with the course and
 * its adapter position, then opens the course through CourseOpener.
 */
package app.course;

import adapter.BaseAdapter;
import adapter.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.databinding.CourseItemCourseBinding;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.DecimalUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.android.arch.data.ObservableList;
import com.ixdatia.datasdk.model.CourseData;

import image.ImageLoader;

import kotlin.jvm.functions.Function2;

import app.course2.CourseOpener;

public final class CourseAdapter extends BaseAdapter {
  public Function2 itemClickListener;
  public final ObservableList items;

  public CourseAdapter(ObservableList items) {
    super(items);
    this.items = items;
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.course_item_course;
  }

  @Override
  public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // The binding is inflated without attaching to the parent and is kept on the holder, so bind
    // can reach its views directly.
    CourseItemCourseBinding binding = CourseItemCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new CourseViewHolder(binding);
  }

  public final Function2 getItemClickListener() {
    return itemClickListener;
  }

  public final void setItemClickListener(Function2 itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public final class CourseViewHolder extends BaseViewHolder {
    public final CourseItemCourseBinding binding;

    public CourseViewHolder(CourseItemCourseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(Object data) {
      this.bindData((CourseData) data);
    }

    public void bindData(CourseData data) {
      if (data == null) {
        return;
      }
      binding.tvName.setText(data.getTitle());
      // Visibility is set in both cases so that a holder bound again does not keep an earlier
      // item's state; an empty title hides the name view.
      binding.tvName.setVisibility(data.getTitle().length() > 0 ? View.VISIBLE : View.GONE);
      if (data.getPrice().length() > 0) {
        // The price is normalized by DecimalUtils with its flag false, made non-null and given a
        // unit suffix; an empty price hides the view instead.
        String priceText = ShareUtils.nonNull(DecimalUtils.normalizeDecimal(data.getPrice(), false)) + "元";
        binding.tvPrice.setText(priceText);
        binding.tvPrice.setVisibility(View.VISIBLE);
      } else {
        binding.tvPrice.setVisibility(View.GONE);
      }
      if (data.getCover().length() > 0) {
        ImageLoader.load(getContext(), CommonUtils.INSTANCE.withBaseUrl(data.getCover()))
                       .placeholder(R.drawable.default_card).error(R.drawable.default_card).centerCrop().into(binding.ivCover);
      } else {
        // With no cover path the default card image is set directly, so a holder bound again never
        // shows a previous item's cover.
        binding.ivCover.setImageResource(R.drawable.default_card);
      }
      // The listener is read at click time, so one set after binding still applies; the course
      // opens whether or not a listener is set, using a non-null form of its pstitle.
      binding.getRoot().setOnClickListener(view -> {
        Function2 listener = getItemClickListener();
        if (listener != null) {
          listener.invoke(data, getAdapterPosition());
        }
        CourseOpener.INSTANCE.openCourse(getContext(), data, ShareUtils.nonNull(data.getPstitle()));
      });
    }
  }
}
