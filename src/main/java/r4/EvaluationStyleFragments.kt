package r4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection.TitleAdapter
import com.ixdatia.datasdk.model.EvaluationConfig
import com.syvazo.baduanjin.databinding.FragmentBdjLinearBinding
import com.syvazo.baduanjin.databinding.FragmentBdjListPageBinding
import com.syvazo.baduanjin.databinding.FragmentBdjOptionPageBinding
import com.syvazo.baduanjin.databinding.FragmentBdjQuestion2Binding
import com.syvazo.baduanjin.databinding.FragmentBdjQuestionBinding
import com.syvazo.baduanjin.views.tdwidget.TDTextView
import r4.EvaluationFragment.Companion.withItem

/*
 * The pager pages by the config's style:
 * 1 single choice (a tap answers and goes on), 2 multiple choice with a next button,
 * 3 a question with a left and a right answer, 4 the health line chart (no config),
 * 5 a question and its detail with a left and a right answer, 6 an info page with one button,
 * 7 an info page with its option buttons (one or two), or none: it goes on after `timer` ms.
 */

/** Single choice: a tap on an option answers the page and goes on. */
open class EvaluationStyle1Fragment : EvaluationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjOptionPageBinding.inflate(inflater, container, false)
        b.tvTitle.showOrHide(item?.question)
        b.tvNext.visibility = View.GONE
        b.recyclerView.options(item?.option_list, false) { next() }
        return b.root
    }

    protected fun RecyclerView.options(list: MutableList<EvaluationConfig.TitleItem>?, multi: Boolean, onPick: (TitleAdapter) -> Unit): TitleAdapter {
        val adapter = TitleAdapter(list ?: mutableListOf())
        adapter.setMultiSelect(multi)
        adapter.setListener {
            saveAnswer(adapter.selectedItems.map { it.name ?: "" })
            onPick(adapter)
        }
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        return adapter
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle1Fragment().withItem(item)
    }
}

/** Multiple choice: the next button is on once something is picked. */
class EvaluationStyle2Fragment : EvaluationStyle1Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjListPageBinding.inflate(inflater, container, false)
        b.textview.showOrHide(item?.question)
        b.tvNext.isEnabled = false
        b.recyclerView.options(item?.option_list, true) { b.tvNext.isEnabled = it.selectedItems.isNotEmpty() }
        b.tvNext.setOnClickListener { next() }
        return b.root
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle2Fragment().withItem(item)
    }
}

/** Pages answered by one of their buttons; the buttons take the options' names. */
abstract class EvaluationButtonsFragment : EvaluationFragment() {
    private val handler = Handler(Looper.getMainLooper())
    private var autoNextDelay: Long? = null

    protected fun bindButtons(left: TDTextView, right: TDTextView, single: Boolean) {
        val options = item?.option_list.orEmpty()
        val buttons = if (single || options.size == 1) listOf(right) else listOf(left, right)
        left.visibility = if (buttons.size == 2) View.VISIBLE else View.GONE
        buttons.forEachIndexed { i, button ->
            val option = options.getOrNull(i)
            button.text = option?.name ?: "下一步"
            button.setOnClickListener {
                if (option != null) saveAnswer(listOf(option.name ?: ""))
                next()
            }
        }
    }

    /** A page without options goes on by itself after `timer` ms (3000 when not a number). */
    protected fun autoNextIfNoOptions(right: TDTextView) {
        if (!item?.option_list.isNullOrEmpty()) return
        right.visibility = View.GONE
        autoNextDelay = item?.timer?.toLongOrNull() ?: 3000L
    }

    override fun onResume() {
        super.onResume()
        autoNextDelay?.let { handler.postDelayed({ if (isResumed) next() }, it) }
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}

/** A question with a left and a right answer. */
class EvaluationStyle3Fragment : EvaluationButtonsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjQuestionBinding.inflate(inflater, container, false)
        b.tvTitle.showOrHide(item?.question)
        bindButtons(b.tvLeft, b.tvRight, false)
        return b.root
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle3Fragment().withItem(item)
    }
}

/** The health line chart; it needs no config. */
open class EvaluationStyle4Fragment : EvaluationFragment() {
    private var binding: FragmentBdjLinearBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjLinearBinding.inflate(inflater, container, false)
        binding = b
        b.tvTitle.text = item?.question ?: "坚持练习八段锦，身体状态持续改善"
        b.tvContent.text = item?.sub_title ?: "21天后"
        b.tvNext.setOnClickListener { next() }
        return b.root
    }

    override fun onResume() {
        super.onResume()
        binding?.bottomImage?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding?.bottomImage?.pause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/** A question and its detail, with a left and a right answer. */
class EvaluationStyle5Fragment : EvaluationButtonsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjQuestion2Binding.inflate(inflater, container, false)
        b.tvTitle1.showOrHide(item?.question)
        b.tvTitle2.showOrHide(item?.sub_title)
        bindButtons(b.tvLeft, b.tvRight, false)
        return b.root
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle5Fragment().withItem(item)
    }
}

/** An info page with one button. */
class EvaluationStyle6Fragment : EvaluationButtonsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjQuestionBinding.inflate(inflater, container, false)
        b.tvTitle.showOrHide(item?.question)
        bindButtons(b.tvLeft, b.tvRight, true)
        return b.root
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle6Fragment().withItem(item)
    }
}

/** An info page: its text and its option buttons, or none, and then it goes on by itself. */
class EvaluationStyle7Fragment : EvaluationButtonsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjQuestion2Binding.inflate(inflater, container, false)
        b.tvTitle1.showOrHide(item?.question)
        b.tvTitle2.showOrHide(item?.content?.joinToString("\n") ?: item?.sub_title)
        bindButtons(b.tvLeft, b.tvRight, false)
        autoNextIfNoOptions(b.tvRight)
        return b.root
    }

    companion object {
        @JvmStatic
        fun create(item: EvaluationConfig.EvaluationItem?) = EvaluationStyle7Fragment().withItem(item)
    }
}
