/*
 * Shows a congratulations screen with a percentage drawn between 95.0 and 99.9 and plays a
 * celebration animation. One second after the animation ends, it moves to the next evaluation
 * page. start launches it with nextKey in the "NEXT_KEY" extra.
 */
package com.syvazo.baduanjin.activity.evaluation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.evaluation.views.BDJCelebrationView
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.databinding.ActivityBdjEvaluationCongratulations2Binding

class BDJEvaluationCongratulationsActivity2 : BDJEvaluationBaseActivity() {
    // Inflates the binding through its static inflate method and sets it as content view
    private val binding by lazy {
        val inflater = layoutInflater
        val result = ActivityBdjEvaluationCongratulations2Binding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityBdjEvaluationCongratulations2Binding
        setContentView(result.root)
        result
    }

    override fun getPageName(): String {
        val s = if (BDJApplication.isMale) "A" else "B"
        return "TJP003" + "_" + pageIndex + "_" + s
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A draw of 97.46 shows "97.5%"; the format uses the default locale, so the decimal
        // separator follows it.
        binding.tvNum.text = String.format("%.1f", BDJEvaluationResultActivity.generateRandom(95.0, 99.9)) + "%"

        var intent = getIntent()
        // Falls back to 0 when the extra is absent.
        val nextKey = intent.getIntExtra("NEXT_KEY", 0)

        val celebrationView = binding.celebrationView
        // The end listener is attached right after the animation starts, within the same onCreate
        // call.
        celebrationView.startCelebration()

        celebrationView.setOnAnimationEndListener(object :
            BDJCelebrationView.OnAnimationEndListener {
            override fun onAnimationEnd() {
                // Posting on the main looper keeps nextEvaluationPage on the UI thread, 1000 ms
                // after the animation finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    nextEvaluationPage()
                }, 1000)
            }
        })
    }

    companion object {
        /** Opens the screen after the pager's parts; nextKey is the part that would come next. */
        @JvmStatic
        fun start(context: Context, nextKey: Int) {
            context.startActivity(Intent(context, BDJEvaluationCongratulationsActivity2::class.java).putExtra("NEXT_KEY", nextKey))
        }
    }
}
