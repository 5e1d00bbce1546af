/*
 * Binds a list of user plans to full-size pages, one card each, labelled by a day number taken
 * from the page position. Each card shows the plan's title, its formatted duration and its cover,
 * loaded from the base URL, with a fallback image when the cover is blank. A tap reports the plan
 * bound to that card and the holder's current adapter position; setData swaps the whole list and
 * redraws every page.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.ItemUserPlanCardBinding
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.datasdk.model.UserPlan
import image.ImageLoader

/**
 * The member page's plan pager: one user-plan card per page; a tap hands the plan and its page
 * index to onItemClick. setData replaces the plans.
 */
class PlanAdapter(
    private var plans: List<UserPlan>,
    private val onItemClick: (UserPlan, Int) -> Unit
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    /**
     * Keeps the caller's list itself rather than a copy, and redraws all pages since no change
     * ranges are known.
     */
    fun setData(data: List<UserPlan>) {
        plans = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = ItemUserPlanCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 wants every page to fill it.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        // The day label counts from 1, so position 0 shows 第1天.
        holder.binding.tvCourseDay.text = "第${position + 1}天"
        holder.binding.tvCourseTitle.text = plan.title
        holder.binding.tvCourseDuration.text = CommonUtils.formatDuration(plan.duration)
        if (plan.cover.isNotEmpty()) {
            ImageLoader.load(holder.itemView.context, CommonUtils.withBaseUrl(plan.cover))
                .placeholder(R.mipmap.push)
                .error(R.mipmap.push)
                .into(holder.binding.ivCourseCharacters)
        } else {
            holder.binding.ivCourseCharacters.setImageResource(R.mipmap.push)
        }
        holder.itemView.setOnClickListener { onItemClick(plan, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = plans.size

    class PlanViewHolder(val binding: ItemUserPlanCardBinding) : RecyclerView.ViewHolder(binding.root)
}
