package com.syvazo.basic.utils

import android.app.Activity
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity

class ActivityTransitions {

    // 定义动画类型常量
    companion object {
        const val ENTER_ZOOM_IN = 0 // 缩放动画（默认）
        const val ENTER_NONE = 1 // 无动画
        const val ENTER_RIGHT_LEFT = 2 // 左右推入推出的动画
        const val ENTER_CUSTOM = 3 // 使用 Intent 中传入的自定义动画
        const val ENTER_NO_TRANSITION = 4 // 无动画
    }


    /**
     * 应用进入时的转场动画
     *
     * @param activity The activity to apply transitions to.
     * @param animType The type of animation to apply (e.g., ENTER_ZOOM_IN).
     */
    fun applyEnterTransition(activity: Activity?, animType: Int) {
        // Ids left at 0 mean no animation. ENTER_NONE and ENTER_NO_TRANSITION both keep them at 0.
        var enterAnim = 0
        var exitAnim = 0
        when (animType) {
            ENTER_NONE -> {
                // 无动画
            }

            ENTER_RIGHT_LEFT -> {
                enterAnim = R.anim.fy_transition_push_left_in
                exitAnim = R.anim.fy_transition_push_left_out
            }

            ENTER_CUSTOM -> {
                // 自定义动画（由 Intent 传入）
                val animations = activity?.intent?.getIntArrayExtra("custom_trans_animation")!!
                // With four or more ids, entries 2 and 3 are the enter pair. With two or three,
                // entries 0 and 1 are used. Fewer than two leaves no animation.
                if (animations.size >= 4) {
                    enterAnim = animations[2]
                    exitAnim = animations[3]
                } else if (animations.size >= 2) {
                    enterAnim = animations[0]
                    exitAnim = animations[1]
                }
            }

            ENTER_NO_TRANSITION -> {
                // 无动画
            }

            else -> {
                // ENTER_ZOOM_IN 及其他类型使用默认动画
                enterAnim = R.anim.fy_zoom_in_enter
                exitAnim = R.anim.fy_zoom_in_exit
            }
        }
        // 应用进入的转场动画
        if (activity is BaseActivity) {
            // BaseActivity goes through superOverridePendingTransition instead. A null activity
            // gets no transition.
            activity.superOverridePendingTransition(enterAnim, exitAnim)
        } else if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Applies an exit transition to the given activity based on the specified animation type.
     *
     * @param activity The Activity to which the transition should be applied.
     * @param animType The type of animation to apply, defined by the constants in the companion object.
     */
    fun applyExitTransition(activity: Activity?, animType: Int) {
        var enterAnim = 0
        var exitAnim = 0
        // -1 means the exit animation is not overridden and exitAnim is used.
        var defaultExitAnim = -1
        when (animType) {
            ENTER_NONE -> {
                // 无动画
            }

            ENTER_RIGHT_LEFT -> {
                enterAnim = R.anim.fy_transition_push_right_in
                exitAnim = R.anim.fy_transition_push_right_out
            }

            ENTER_CUSTOM -> {
                // 自定义动画（由 Intent 传入）
                val animations = activity?.intent?.getIntArrayExtra("custom_trans_animation")!!
                // Exit reads entries 0 and 1, and a third entry replaces the exit animation. For
                // [a, b, c, d], exit plays a with c, while enter used c and d.
                if (animations.size >= 2) {
                    enterAnim = animations[0]
                    exitAnim = animations[1]
                    if (animations.size > 2) {
                        defaultExitAnim = animations[2] // 有第三个值时，作为退出动画
                    }
                }
            }

            ENTER_NO_TRANSITION -> {
                // 无动画
            }

            else -> {
                // ENTER_ZOOM_IN 及其他类型使用默认动画
                enterAnim = R.anim.fy_zoom_out_enter
                exitAnim = R.anim.fy_zoom_out_exit
            }
        }

        // 应用退出的转场动画
        if (defaultExitAnim == -1) {
            defaultExitAnim = exitAnim
        }
        if (activity is BaseActivity) {
            activity.superOverridePendingTransition(enterAnim, defaultExitAnim)
        } else if (activity != null) {
            activity.overridePendingTransition(enterAnim, defaultExitAnim)
        }
    }

}
