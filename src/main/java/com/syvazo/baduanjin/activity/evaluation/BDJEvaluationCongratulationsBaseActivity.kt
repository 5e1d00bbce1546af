/*
 * Shows a congratulations screen whose title depends on EvaluationState.animalType, plays a
 * celebration animation and moves to the next evaluation page as soon as it ends. onCreate sets
 * the content view and then calls setData, which does all of this. start and launch open the
 * screen with "NEXT_KEY" and "TYPE_KEY" extras.
 */
package com.syvazo.baduanjin.activity.evaluation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.evaluation.views.BDJCelebrationView
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.databinding.ActivityBdjEvaluationCongratulationsBinding

class BDJEvaluationCongratulationsBaseActivity : BDJEvaluationBaseActivity() {
    // Inflates the binding through its static inflate method and sets it as content view
    private val binding by lazy {
        val inflater = layoutInflater
        val result = ActivityBdjEvaluationCongratulationsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityBdjEvaluationCongratulationsBinding
        setContentView(result.root)
        result
    }

    override fun getPageName(): String {
        val s = if (BDJApplication.isMale) "A" else "B"
        // This page builds its name with getPageIndexStr() rather than pageIndex.
        return "TJP003" + "_" + getPageIndexStr() + "_" + s
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setData()
    }


    fun setData() {
        var intent = getIntent()
        // Falls back to 0 when the extra is absent.
        val nextKey = intent.getIntExtra("NEXT_KEY", 0)

        var responseType = EvaluationState.animalType

        val celebrationView = binding.celebrationView
        celebrationView.startCelebration()

        celebrationView.setOnAnimationEndListener(object :
            BDJCelebrationView.OnAnimationEndListener {
            // The next page opens with no delay once the animation ends.
            override fun onAnimationEnd() {
                // 跳到下一页
                nextEvaluationPage()
            }
        })

        // Only 1 and 2 set a title; any other value leaves whatever text the layout defines.
        when (responseType) {
            1 -> {
                binding.tvTitle.text = "🎉很棒！期待你的成功～"
            }

            2 -> {
                binding.tvTitle.text = "🎉非常不错\n这是一个好的开始～"
            }

        }
    }

    companion object {
        /**
         * 启动Activity的静态方法
         *
         * @param context     上下文环境
         * @param typeKey     跳转类型
         * @param nextKey     下一页类型
         */
        @JvmStatic
        fun start(context: Context, typeKey: Int?, nextKey: Int?) {
            // start only forwards its arguments to launch.
            launch(context, typeKey, nextKey)
        }

        /**
         * 启动Activity的方法
         *
         * @param context  上下文环境
         * @param typeKey  传递的类型参数
         * @param nextKey  下一页类型
         */
        fun launch(context: Context, typeKey: Int?, nextKey: Int?) {
            // Both keys are put on the intent even when the passed values are null.
            val intent = Intent(context, BDJEvaluationCongratulationsBaseActivity::class.java)
            intent.putExtra("NEXT_KEY", nextKey)
            intent.putExtra("TYPE_KEY", typeKey)
            context.startActivity(intent)
        }
    }
}
