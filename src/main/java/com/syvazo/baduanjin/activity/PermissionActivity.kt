/*
 * Shows the grant state of five permissions (storage, phone state, location, camera, microphone)
 * as rows and sends the user to the system app-details screen to change them. onCreate sets up the
 * header and one shared click listener. Every row tap goes through the companion's
 * onPermissionClicked to openAppSettings, whichever row was tapped. onResume re-reads each
 * permission from ServiceLocator's permission manager and rewrites the row text and color, so the
 * rows update when the user comes back from the settings screen. The screen never requests a
 * permission itself; it only reports and redirects.
 */
package com.syvazo.baduanjin.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityPermissionBinding
import app.device.ServiceLocator

class PermissionActivity : BaseActivity() {

    /**
     * The first access inflates the binding and sets its root as the content view, replacing the
     * layout set in onCreate. setupHeader makes that first access, so every later view lookup goes
     * to this inflated tree.
     */
    private val binding by lazy { ActivityPermissionBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun getPageName(): String = "permission_manage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        setupHeader()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // 每次进入页面刷新一次权限状态显示
        refreshPermissionStatus()
    }

    private fun initView()
    {
        // One listener serves all five rows; the view argument is passed along but is not used to
        // tell the rows apart.
        val listener: View.OnClickListener = View.OnClickListener { view -> onPermissionClicked(this, view) }
        binding.tvPermissionStorage.setOnClickListener(listener)
        binding.tvPermissionPhone.setOnClickListener(listener)
        binding.tvPermissionLoc.setOnClickListener(listener)
        binding.tvPermissionCam.setOnClickListener(listener)
        binding.tvPermissionMic.setOnClickListener(listener)
    }

    private fun setupHeader()
    {
        // INVISIBLE keeps the finish icon's space in the header, while GONE removes the back icon
        // entirely. That leaves the text back button, besides system back, as the way out.
        binding.header.ivfinish.setVisibility(View.INVISIBLE)
        binding.header.tvBack.setVisibility(View.VISIBLE)
        binding.header.ivback.setVisibility(View.GONE)
        binding.header.tvTitle.setText("权限管理")
        binding.header.tvTitle.setVisibility(View.VISIBLE)
        binding.header.tvBack.setOnClickListener { view -> onBackClicked(this, view) }
    }

    private fun openAppSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI opens the details screen for this app specifically. If no activity
            // handles the intent, the exception is printed and the tap does nothing.
            intent.data = Uri.parse("package:" + packageName)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each row follows the same rule: granted shows 已开启 in color_10BF7E, otherwise 去设置 in
     * color_999999. Phone state has no dedicated helper, so it is checked through hasPermissions
     * with a one-element array.
     */
    private fun refreshPermissionStatus() {
        // 存储权限
        if (ServiceLocator.getPermissionManager().hasStoragePermission()) {
            binding.tvPermissionStorage.text = "已开启"
            binding.tvPermissionStorage.setTextColor(resources.getColor(R.color.color_10BF7E))
        } else {
            binding.tvPermissionStorage.text = "去设置"
            binding.tvPermissionStorage.setTextColor(resources.getColor(R.color.color_999999))
        }
        // 电话权限
        if (ServiceLocator.getPermissionManager().hasPermissions(arrayOf("android.permission.READ_PHONE_STATE"))) {
            binding.tvPermissionPhone.text = "已开启"
            binding.tvPermissionPhone.setTextColor(resources.getColor(R.color.color_10BF7E))
        } else {
            binding.tvPermissionPhone.text = "去设置"
            binding.tvPermissionPhone.setTextColor(resources.getColor(R.color.color_999999))
        }
        // 相机权限
        if (ServiceLocator.getPermissionManager().hasCameraPermission()) {
            binding.tvPermissionCam.text = "已开启"
            binding.tvPermissionCam.setTextColor(resources.getColor(R.color.color_10BF7E))
        } else {
            binding.tvPermissionCam.text = "去设置"
            binding.tvPermissionCam.setTextColor(resources.getColor(R.color.color_999999))
        }
        // 麦克风权限
        if (ServiceLocator.getPermissionManager().hasAudioPermission()) {
            binding.tvPermissionMic.text = "已开启"
            binding.tvPermissionMic.setTextColor(resources.getColor(R.color.color_10BF7E))
        } else {
            binding.tvPermissionMic.text = "去设置"
            binding.tvPermissionMic.setTextColor(resources.getColor(R.color.color_999999))
        }
        // 定位权限
        if (ServiceLocator.getPermissionManager().hasLocationPermission()) {
            binding.tvPermissionLoc.text = "已开启"
            binding.tvPermissionLoc.setTextColor(resources.getColor(R.color.color_10BF7E))
        } else {
            binding.tvPermissionLoc.text = "去设置"
            binding.tvPermissionLoc.setTextColor(resources.getColor(R.color.color_999999))
        }
    }

    companion object
    {
        fun onBackClicked(activity: PermissionActivity, view: View)
        {
            activity.finish()
        }

        fun onPermissionClicked(activity: PermissionActivity, view: View)
        {
            activity.openAppSettings()
        }
    }
}
