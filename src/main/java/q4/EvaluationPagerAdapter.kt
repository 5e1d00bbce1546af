/*
 * Serves a fixed, pre-built list of EvaluationFragment pages to a ViewPager2 and wires one shared
 * "next" listener into every page.
 */
package q4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import r4.EvaluationFragment

/**
 * The assessment pager's pages, a fixed list of fragments; each one's "next" goes to the one
 * listener the activity sets.
 */
class EvaluationPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<EvaluationFragment>
) : FragmentStateAdapter(activity) {

    private var listener: EvaluationFragment.OnNextClickListener? = null

    private val fragmentManager = activity.supportFragmentManager

    fun setOnNextClickListener(listener: EvaluationFragment.OnNextClickListener?) {
        this.listener = listener
        fragments.forEach { it.onNextClickListener = listener }
        // FragmentStateAdapter can restore pages from saved state as new instances that are not in
        // the list, so each EvaluationFragment the fragment manager holds gets the listener as
        // well.
        fragmentManager.fragments.filterIsInstance<EvaluationFragment>()
            .forEach { it.onNextClickListener = listener }
    }

    fun getFragmentAt(position: Int): EvaluationFragment? = fragments.getOrNull(position)

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the pre-built instance and re-applies the listener, in case it changed after the
     * list was made.
     */
    override fun createFragment(position: Int): Fragment =
        fragments[position].also { it.onNextClickListener = listener }
}
