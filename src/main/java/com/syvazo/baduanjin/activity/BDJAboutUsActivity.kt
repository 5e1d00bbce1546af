/*
 * Shows an about screen: the binding is inflated through reflection on its first access, onCreate
 * attaches its root, the back button finishes the activity, and the version and contact phone
 * labels are filled in.
 */
package com.syvazo.baduanjin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjAboutUsBinding
import config.ConfigStore

class BDJAboutUsActivity : BaseActivity() {

    // Inflates the binding reflectively and sets it as content view on first access
    val binding: ActivityBdjAboutUsBinding by lazy {
        val inflated = ActivityBdjAboutUsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBdjAboutUsBinding
        setContentView(inflated.root)
        inflated
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BDJAboutUsActivity::class.java))
        }
    }

    override fun getPageName(): String {
        return "TJP021"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        binding.tvVersion.text = "v1.1.0"

        // Falls back to the fixed number when ConfigStore returns no config or the config's
        // contact_phone is null.
        binding.tvPhone.text = ConfigStore.getConfig()?.contact_phone ?: "400-000-0000"
    }
}
