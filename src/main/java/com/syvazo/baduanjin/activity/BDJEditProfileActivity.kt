/*
 * Lets the user view and change their age and gender, sending each change to the server. On
 * success the values go to the stored account, or to preferences when logged out. initView reads
 * the stored values, defaulting to 40 and 男, and writes them as text into the two rows. Tapping a
 * row opens a bottom picker seeded with the current text; a different pick is written to the row,
 * and saveProfile then sends both rows together. The row texts act as pending state: a failed
 * request calls initView again to restore the stored values.
 */
package com.syvazo.baduanjin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import analytics.EventTracker
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import prefs.PrefsHelper
import app.window.AgePickerPopup
import app.window.GenderPickerPopup
import com.syvazo.baduanjin.activity.evaluation.views.BDJAgePickerView
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjEditProfileBinding
import com.syvazo.baduanjin.models.event.EventChangeSex
import com.syvazo.basic.utils.AccountUtils
import com.ixdatia.datasdk.model.Account
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import org.greenrobot.eventbus.EventBus

class BDJEditProfileActivity : BaseActivity() {

    /**
     * The first read inflates the layout through the inner inflater, which also sets it as the
     * content view.
     */
    val binding by lazy(EditProfileBindingInflater(this))

    override fun getPageName(): String = "TJP019"

    var agePicker: BDJAgePickerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        agePicker = null
    }

    private fun initView() {
        binding.titleBar.tvTitle.text = "修改个人资料"
        binding.titleBar.ivBack.setOnClickListener {
            onBackClicked()
        }

        // 初始化年龄和性别
        if (AccountUtils.isLoggedIn()) {
            val age = AccountUtils.getAccount().age
            // A null or empty stored age shows as 40, the same default the logged-out branch uses.
            binding.tvAge.text = if (TextUtils.isEmpty(age)) "40" else age
            val gender = AccountUtils.getAccount().gender
            // Code "1" maps to 男 and "2" to 女; any other code also shows 男, matching the default
            // in getGender.
            binding.tvGender.text = when (gender) {
                "1" -> "男"
                "2" -> "女"
                else -> "男"
            }
        } else {
            // 未登录时从缓存中获取选择的性别和年龄
            val gender = PrefsHelper.getString("key_user_select_gender", "1")
            binding.tvGender.text = when (gender) {
                "1" -> "男"
                "2" -> "女"
                else -> "男"
            }
            // These keys are the ones saveProfile writes on success when logged out, so this
            // branch shows the last values saved in that state.
            val age = PrefsHelper.getInt("key_user_select_age", 40)
            binding.tvAge.text = age.toString()
        }
    }

    private fun setupListeners() {
        // 年龄选择
        binding.rlAge.setOnClickListener {
            onAgeClicked()
        }

        // 性别选择
        binding.rlGender.setOnClickListener {
            onGenderClicked()
        }
    }

    private fun onAgeClicked() {
        // 打点：点击年龄
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "年龄", "")

        // 显示年龄选择弹窗
        val agePickerPopup = AgePickerPopup(this)
        agePickerPopup.setOnAgeSelected { age ->
            onAgePicked(age)
        }
        // 设置当前年龄
        val currentAge = binding.tvAge.text.toString().toInt()
        agePickerPopup.setAge(currentAge)
        agePickerPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun onAgePicked(age: Int) {
        // 检查年龄是否有变化
        if (checkChangeAge(age.toString())) {
            binding.tvAge.text = age.toString()
            // 保存到后端
            saveProfile()
        }
    }

    private fun onGenderClicked() {
        // 打点：点击性别
        EventTracker.trackEvent("e_taiji_app_mypage_ck", pageName, "性别", "")

        // 显示性别选择弹窗
        val genderPickerPopup = GenderPickerPopup(this)
        genderPickerPopup.setOnGenderSelected { gender ->
            onGenderPicked(gender)
        }
        // 设置当前性别
        genderPickerPopup.setGender(binding.tvGender.text.toString())
        genderPickerPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun onGenderPicked(gender: String) {
        // 检查性别是否有变化
        if (checkChangeSex(gender)) {
            binding.tvGender.text = gender
            // 保存到后端
            saveProfile()
        }
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * Both checks compare against the row text, so they must run before the row is updated.
     */
    fun checkChangeAge(age: String): Boolean {
        return !TextUtils.equals(binding.tvAge.text.toString(), age)
    }

    fun checkChangeSex(sex: String): Boolean {
        return !TextUtils.equals(binding.tvGender.text.toString(), sex)
    }

    fun getGender(): String {
        val gender = binding.tvGender.text.toString()
        return when (gender) {
            "男" -> "1"
            "女" -> "2"
            else -> "1" // 默认为男
        }
    }

    /**
     * The request is built from the rows rather than from stored data, so age and gender are both
     * sent even when only one changed; getGender turns the label back into "1" or "2".
     */
    fun saveProfile() {
        val params = HashMapReplaceNull<String, String>()
        params["age"] = binding.tvAge.text.toString()
        params["gender"] = getGender()

        ApiRequests.getInstance().requestWithCallback(
            this, ApiRequests.getBasicService2().changeProfile(params),
            object : ResponseCallbackAdapter<Account>() {
                override fun onSuccess(data: Account?, meta: ResponseCallback.ResponseMeta?) {
                    Toast.makeText(this@BDJEditProfileActivity, "修改成功", Toast.LENGTH_SHORT).show()
                    // The event carries the gender returned by the server, is posted before the
                    // local copy is saved, and is skipped when that gender is empty.
                    sendEventBus(data?.gender)
                    // Only the values the server returned are stored: into the account when logged
                    // in, otherwise under the same preference keys that initView reads in its
                    // logged-out branch.
                    if (AccountUtils.isLoggedIn()) {
                        val account = AccountUtils.getAccount()
                        account.age = data?.age
                        account.gender = data?.gender
                        AccountUtils.saveAccount(account)
                    } else {
                        // 保存到缓存
                        data?.let {
                            PrefsHelper.putInt("key_user_select_age", it.age.toInt())
                            PrefsHelper.putString("key_user_select_gender", it.gender)
                        }
                    }
                }

                override fun onFailure(message: String?, statusCode: Int) {
                    // 请求失败时提示，并恢复为已保存的年龄和性别
                    Toast.makeText(
                        this@BDJEditProfileActivity,
                        if (TextUtils.isEmpty(message)) "修改失败" else message,
                        Toast.LENGTH_SHORT
                    ).show()
                    // This failed call left the stored values untouched, so re-reading them puts
                    // the rows back. Example: stored age 40, the user picked 55, the request
                    // fails, and the row shows 40 again. It also sets the title and back listener
                    // again.
                    initView()
                }
            })
    }

    fun sendEventBus(sex: String?) {
        if (TextUtils.isEmpty(sex)) {
            return
        }
        // sex is the server's code ("1" 男, "2" 女), which the event carries as it is.
        EventBus.getDefault().post(EventChangeSex(sex))
    }

    inner class EditProfileBindingInflater(val activity: Activity) :
        () -> ActivityBdjEditProfileBinding {
        /**
         * The same reflective pattern: the static inflate(LayoutInflater) is called with a null
         * receiver, and the root then becomes the content view.
         */
        override operator fun invoke(): ActivityBdjEditProfileBinding {
            val binding = ActivityBdjEditProfileBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater)
                    as ActivityBdjEditProfileBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    companion object {
        /**
         * No extras are needed; as with any startActivity call, a non-Activity context would need
         * a new-task flag, which is not added.
         */
        fun start(context: Context) {
            val intent = Intent(context, BDJEditProfileActivity::class.java)
            context.startActivity(intent)
        }
    }
}
