package plan

import adapter.BaseAdapter
import adapter.BaseViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixdatia.datasdk.model.CourseVideo
import com.syvazo.baduanjin.R
import image.ImageLoader

/**
 * The course page's part videos (the view model's courseVideos), one cover per row; the page
 * opens the tapped one in the player.
 */
class CourseVideoDelegate(private val context: Context, viewModel: PlanViewModel) :
    BaseAdapter(viewModel.courseVideos) {

    override fun getLayoutId(viewType: Int): Int = R.layout.res_b_course_video_item

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        CourseVideoHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false))

    class CourseVideoHolder(itemView: View) : BaseViewHolder(itemView) {
        private val cover: ImageView = itemView.findViewById(R.id.iv_cover)

        override fun bind(data: Any?) {
            val video = data as CourseVideo
            ImageLoader.load(context, video.cover)
                .placeholder(R.drawable.default_card)
                .error(R.drawable.default_card)
                .centerCrop()
                .into(cover)
        }
    }
}
