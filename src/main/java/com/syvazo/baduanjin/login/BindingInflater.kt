/*
 * Inflates ActivityBdjLoginOneKeyBinding by reflectively calling its static
 * inflate(LayoutInflater) and sets the result's root as the activity's content view; being a
 * function type, it can be passed straight to lazy.
 */
package com.syvazo.baduanjin.login

import android.app.Activity
import android.view.LayoutInflater
import com.syvazo.baduanjin.databinding.ActivityBdjLoginOneKeyBinding

class BindingInflater(private val activity: Activity) :
    () -> ActivityBdjLoginOneKeyBinding {
    override operator fun invoke(): ActivityBdjLoginOneKeyBinding {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        val cls = ActivityBdjLoginOneKeyBinding::class.java
        val any = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
        any.let {
            activity.setContentView((any as ActivityBdjLoginOneKeyBinding).root)
            return any
        }
    }
}
