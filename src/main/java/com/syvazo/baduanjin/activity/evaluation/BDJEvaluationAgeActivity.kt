/*
 * Lets the user pick an age, shows a metabolism message for that age, and on "next" commits the
 * choice before moving on. The picker's listener updates selectedAge and both texts. The next
 * button then copies selectedAge into BDJApplication.age and preferences, and records it in
 * BDJApplication.selected_answers through saveSelectedAnswer. Only after that does it move to the
 * next evaluation page and log a click event with the same age.
 */
package com.syvazo.baduanjin.activity.evaluation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.databinding.ActivityBdjEvaluationAgeBinding
import com.syvazo.basic.utils.ShareUtils
import prefs.PrefsHelper
import analytics.EventTracker

class BDJEvaluationAgeActivity : BDJEvaluationBaseActivity() {
    // Inflates the binding through its static inflate method and sets it as content view
    private val binding by lazy {
        val inflater = layoutInflater
        val result = ActivityBdjEvaluationAgeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityBdjEvaluationAgeBinding
        setContentView(result.root)
        result
    }

    /**
     * Holds the age last reported by the picker's listener; until the listener fires it keeps the
     * value of BDJApplication.age read when the activity was created.
     */
    private var selectedAge = BDJApplication.age

    override fun getPageName(): String {
        // For a male user with pageIndex 2 this returns "TJP003_2_A"; for anyone else the suffix
        // is "B".
        val s = if (BDJApplication.isMale) "A" else "B"
        return "TJP003" + "_" + pageIndex + "_" + s
    }

    private val pageCode = "page_code_age"
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val backButton = findViewById<ImageButton>(R.id.header_left_view)
        // Each selection rewrites both metabolism texts, so the message shown always matches the
        // last age picked.
        binding.agePickerView.setOnAgeSelectedListener { age: Int ->
            selectedAge = age
            showMetabolismInfo(age)
        }

        // Initialize with default age
        binding.agePickerView.setDefaultAge(40)


        // The age is stored globally and in preferences before the answer is saved and the page
        // changes; the event logged afterwards carries that same age as its last value.
        binding.tvNext.setOnClickListener { v: View? ->
            BDJApplication.age = selectedAge
            PrefsHelper.putInt("key_user_select_age", BDJApplication.age)
            saveSelectedAnswer()
            this.nextEvaluationPage()

            //打点处理
            EventTracker.trackEvent(
                "e_taiji_app_linkpage_ck",
                getPageName(),
                "6",
                selectedAge.toString()
            )
        }

        backButton.setOnClickListener { v: View? -> backEvaluationPage() }
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * For an age of 35 this adds a map with code, question and answer ["35"] after dropping any
     * earlier map with the same code, so repeated visits keep one entry. The "code" and "question"
     * keys are omitted when ShareUtils.isNotEmpty rejects them.
     */
    private fun saveSelectedAnswer() {
        // 从缓存中删除已存在的答案
        val selectedAnswers = BDJApplication.selected_answers
        // This removes at most one earlier answer whose "code" equals the code the answer is filed
        // under (EvaluationState.page_code); the break stops iterating the list that was just
        // modified.
        for (obj in selectedAnswers) {
            // Entries that are not HashMaps are skipped and kept.
            if (obj is HashMap<*, *>) {
                val map = obj
                if (map.containsKey("code") && map.get(
                        "code"
                    ) as String? == EvaluationState.page_code
                ) {
                    selectedAnswers.remove(obj)
                    break
                }
            }
        }
        val map = HashMap<String?, Any?>()

        // 构建关键
        val page_code = EvaluationState.page_code
        if (ShareUtils.isNotEmpty(page_code)) {
            map.put("code", page_code)
        }

        // 获取问题
        val question = EvaluationState.question
        if (ShareUtils.isNotEmpty(question)) {
            map.put("question", question)
        }


        // The answer is a list holding a single value, the age as a decimal string.
        val uuid = ArrayList<String?>()
        uuid.add(selectedAge.toString())
        map.put("answer", uuid)
        BDJApplication.selected_answers.add(map)
    }

    /**
     * The threshold is strict: 39 takes the first branch, while 40 and above take the second.
     */
    private fun showMetabolismInfo(age: Int) {
        val metabolismText: String
        val infoText: String

        // Determine metabolism level based on age
        // If age < 40, metabolism is good.
        // If age >= 40, metabolism slows down.
        if (age < 40) {
            metabolismText = "👍 你的代谢情况非常好！"
            infoText = "在40岁之前，人体代谢处于较高水平，坚持练习太极5日后，可调整人体阴阳平衡，促进气血循环，气血通，则脏腑得养，身体之各项机能会更加健康。"
        } else {
            metabolismText = "✊ 当前的代谢水平有点弱哦"
            infoText =
                "在40岁之后，人体代谢水平会逐步降低，坚持练习5日太极后，可顺人体之气机，动以养形，静以养神。于动静之间，促进气血周流，提升新陈代谢，畅享健康人生。"
        }

        binding.tvMetabolismInfo.text = infoText
        binding.tvMetabolism.text = metabolismText
    }

    companion object
}
