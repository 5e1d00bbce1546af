/*
 * Builds ActivityBdjCourseVideoBinding by calling its static inflate(LayoutInflater) through
 * reflection, then installs the binding's root as the activity's content view. It serves as the
 * lazy initializer for the activity's binding.
 */
package com.syvazo.baduanjin.activity

import android.app.Activity
import android.view.LayoutInflater
import com.syvazo.baduanjin.databinding.ActivityBdjCourseVideoBinding

internal class BindingInflater(private val activity: Activity) : () -> ActivityBdjCourseVideoBinding {
        override fun invoke(): ActivityBdjCourseVideoBinding {
            val inflater = activity.layoutInflater
            // A null result from the reflective call becomes a NullPointerException.
            return ActivityBdjCourseVideoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater)?.let {
                    it as ActivityBdjCourseVideoBinding
                    activity.setContentView(it.root)
                    it
                } ?: throw NullPointerException("null cannot be cast to non-null type com.syvazo.baduanjin.databinding.ActivityBdjCourseVideoBinding")
        }
}
