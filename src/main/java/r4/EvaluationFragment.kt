package r4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixdatia.datasdk.model.EvaluationConfig
import com.syvazo.baduanjin.app.BDJApplication

/**
 * One page of the fragment-pager assessment (BDJBaseEvaluationActivity). Its config item comes as
 * the "param_item" argument; the page reports "next" to the pager through OnNextClickListener and
 * files its answer in BDJApplication.selected_answers once per page code, as the one-page screens do.
 */
abstract class EvaluationFragment : Fragment() {

    fun interface OnNextClickListener {
        fun onNextClick()
    }

    var onNextClickListener: OnNextClickListener? = null

    /** The page's place in the whole assessment, counted when the pager's part was built. */
    private val pageIndex = BDJApplication.evaluation_index

    val item: EvaluationConfig.EvaluationItem?
        get() = arguments?.getParcelable(ARG_ITEM)

    /** The page name the clicks are tracked under, e.g. "TJP003_05_A". */
    fun getLinkPage(): String =
        "TJP003_" + String.format("%02d", pageIndex) + "_" + if (BDJApplication.isMale) "A" else "B"

    protected open fun next() {
        onNextClickListener?.onNextClick()
    }

    /** Replaces this page's earlier answer, so a page answered twice is kept once. */
    protected fun saveAnswer(answers: List<String>) {
        val code = item?.page_code ?: javaClass.simpleName
        BDJApplication.selected_answers.removeAll { it is Map<*, *> && it["code"] == code }
        BDJApplication.selected_answers.add(
            hashMapOf("code" to code, "question" to (item?.question ?: ""), "answer" to ArrayList(answers))
        )
    }

    protected fun TextView.showOrHide(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val ARG_ITEM = "param_item"

        @JvmStatic
        fun <T : EvaluationFragment> T.withItem(item: EvaluationConfig.EvaluationItem?): T {
            arguments = Bundle().apply { putParcelable(ARG_ITEM, item) }
            return this
        }
    }
}
