package r4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdatia.datasdk.model.EvaluationConfig
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.databinding.FragmentBdjQuestion2Binding
import r4.EvaluationFragment.Companion.withItem

/*
 * The five fixed weight-loss (减肥, "jf") steps the part-2 pager inserts when BDJApplication.isjf
 * and select_mark are set: the plan's opening, height, weight, target weight and the curve. The
 * three numbers go to BDJApplication.body_height / body_weight / target_body_weight, which the
 * BMI result screen reads.
 */

private fun jfItem(code: String, question: String, options: List<String>) =
    EvaluationConfig.EvaluationItem().apply {
        page_code = code
        this.question = question
        option_list = options.map { EvaluationConfig.TitleItem().apply { name = it } }.toMutableList()
    }

/** The opening of the weight-loss plan, one button. */
class EvaluationJfStep1Fragment : EvaluationButtonsFragment() {
    init {
        withItem(jfItem("jf_start", "为您定制专属减重计划", listOf("开始")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = FragmentBdjQuestion2Binding.inflate(inflater, container, false)
        b.tvTitle1.text = item?.question
        b.tvTitle2.text = "只需回答3个问题"
        bindButtons(b.tvLeft, b.tvRight, true)
        return b.root
    }
}

/** A single-choice number step; the picked number goes to [store]. */
abstract class EvaluationJfNumberFragment(code: String, question: String, from: Int, to: Int, unit: String) :
    EvaluationStyle1Fragment() {
    init {
        withItem(jfItem(code, question, (from..to step 5).map { "$it$unit" }))
    }

    abstract fun store(value: Int)

    override fun next() {
        val picked = BDJApplication.selected_answers.filterIsInstance<Map<*, *>>()
            .lastOrNull { it["code"] == item?.page_code }?.get("answer") as? List<*>
        picked?.firstOrNull()?.toString()?.filter { it.isDigit() }?.toIntOrNull()?.let { store(it) }
        super.next()
    }
}

class EvaluationJfStep2Fragment : EvaluationJfNumberFragment("jf_height", "您的身高", 140, 195, "cm") {
    override fun store(value: Int) {
        BDJApplication.body_height = value
    }
}

class EvaluationJfStep3Fragment : EvaluationJfNumberFragment("jf_weight", "您当前的体重", 40, 120, "kg") {
    override fun store(value: Int) {
        BDJApplication.body_weight = value.toFloat()
    }
}

class EvaluationJfStep4Fragment : EvaluationJfNumberFragment("jf_target_weight", "您的目标体重", 40, 120, "kg") {
    override fun store(value: Int) {
        BDJApplication.target_body_weight = value.toFloat()
    }
}

/** The health curve to the goal. */
class EvaluationJfStep5Fragment : EvaluationStyle4Fragment()
