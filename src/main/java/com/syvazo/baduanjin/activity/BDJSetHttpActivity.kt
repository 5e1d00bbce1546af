/*
 * A developer settings screen for switching the backend endpoint and adjusting test values. A
 * manual form or three preset buttons build a base URL and push it to both API clients; each
 * preset also points the log service at a matching host. Other controls store new-user flag dates
 * as epoch millis, and set an in-memory strategy IP and city that are also saved to preferences.
 * The labels are refreshed from Constants after each change, so they show what the clients report.
 */
package com.syvazo.baduanjin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import app.net.BaseApiClient
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjSetHttpBinding
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.IntentLauncher
import com.syvazo.basic.utils.KeyboardUtils
import com.syvazo.basic.utils.PrefsStore
import com.syvazo.basic.utils.ToastUtil
import prefs.PrefsHelper
import com.ixdatia.datasdk.app.ApiClient
import com.ixdatia.datasdk.app.ApiClient2
import com.ixdatia.datasdk.app.Constants
import com.ixdatia.datasdk.utils.StringUtil
import java.util.Calendar
import java.util.regex.Pattern

class BDJSetHttpActivity : BaseActivity() {
    // Inflates the binding reflectively and makes its root the content view
    val binding: ActivityBdjSetHttpBinding by lazy {
        val inflated = ActivityBdjSetHttpBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBdjSetHttpBinding
        setContentView(inflated.root)
        inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bdj_set_http)
        logTag="SetHttpActivity"
        initView()
    }

    fun initView() {
        binding.header.tvBack.setOnClickListener {
            finish()
        }
        binding.header.tvTitle.text = ""

        binding.tvCurrentHttp.text = "" + Constants.getBaseUrl()
        binding.tvTest.text = "测试：   https://203.0.113.5:12308/api.php?"
        binding.tvTest001.text = "测试001：https://203.0.113.5:12309/api.php?"
        binding.tvProduction.text = "正式:    https://api.example:12308/api.php?"

        // The shown strategy IP is the in-memory override when one is set, otherwise the stored
        // login IP.
        val ip: String? = PrefsStore.getLoginIp(BDJApplication.getAppContext())
        binding.tvTestIp.text = "" + (Constants.testIp ?: ip)

        binding.etTestHttpHost.setText("https://")
        binding.etTestHttp.setText("")
        binding.etTestHttpPort.setText("12309")
        // Prefilled from the "testcity" preference written by the city button below.
        binding.etParam2.setText(PrefsHelper.getString("testcity",""))


        binding.commit.setOnClickListener {
            val ip: String = binding.etTestHttp.text.toString().trim()
            val port: String = binding.etTestHttpPort.text.toString().trim()
            val httpWrap: String = binding.etTestHttpHost.text.toString().trim()
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(httpWrap)
                && (StringUtil.HTTY_KEY == httpWrap || StringUtil.HTTYS_KEY == httpWrap)) {
                if (!regexHttp(ip)) {
                    ToastUtil.getInstance().showToast("")
                    return@setOnClickListener
                }
                resetTestHttp(httpWrap, ip, port)
            } else if (!TextUtils.isEmpty(ip) || !TextUtils.isEmpty(port)) {
                ToastUtil.getInstance().showToast("请输入完整的IP or Port");
                return@setOnClickListener
            }
        }


        // Each preset pairs a base URL with a log-service key, so both endpoints switch together.
        binding.commitProduction.setOnClickListener {
            resetTestHttp("https://", "api.example", "12308")
            resetTDLogHttp("tdlog")
        }

        binding.commitDebug.setOnClickListener {
            resetTestHttp("https://", "", "12308")
            resetTDLogHttp("tdlogtest")
        }

        binding.commit001.setOnClickListener {
            resetTestHttp("https://", "", "12309")
            resetTDLogHttp("tdlog")
        }

        binding.goWebview.setOnClickListener {
            val url: String = binding.etWebUrl.text.toString().trim()
            if (!TextUtils.isEmpty(url)) {
                IntentLauncher.openWebWithTitlePic(activity, true, "Url test", url, "");
            } else {
                ToastUtil.getInstance().showToast("")
            }
        }

        // The text should split into three integers, passed as year, month and day. The middle
        // value goes straight into Calendar's zero-based month field, so 2024, 3, 15 gives 15
        // April 2024. Any parse or index failure lands in the catch and shows the error toast.
        binding.buttonFitTime.setOnClickListener{
            val dateText:String=binding.etFitTime.text.toString().trim()
            try{
                if(!TextUtils.isEmpty(dateText)){
                    var splits=dateText.split(*charArrayOf())
                    var nd=Calendar.getInstance()
                    // clear() zeroes the time fields, so the stored millis is local midnight of
                    // that date.
                    nd.clear()
                    nd.set(splits[0].toInt(),splits[1].toInt(),splits[2].toInt())
                    PrefsStore.setFitNewUserFlag(BDJApplication.getAppContext(),nd.timeInMillis)

                    ToastUtil.getInstance().showToast("")
                }else{
                    ToastUtil.getInstance().showToast("时间不能为空")
                }
            }catch (e:Exception){
                ToastUtil.getInstance().showToast("输入时间不对")
            }
        }

        // The same parsing as the fit-time button, started by tapping the input itself, and it
        // stores the interest flag instead.
        binding.etInterestTime.setOnClickListener{
            val dateText:String=binding.etInterestTime.text.toString().trim()
            try{
                if(!TextUtils.isEmpty(dateText)){
                    var splits=dateText.split(*charArrayOf())
                    var nd=Calendar.getInstance()
                    nd.clear()
                    nd.set(splits[0].toInt(),splits[1].toInt(),splits[2].toInt())
                    PrefsStore.setInterestNewUserFlag(BDJApplication.getAppContext(),nd.timeInMillis)

                    ToastUtil.getInstance().showToast("")
                }else{
                    ToastUtil.getInstance().showToast("时间不能为空")
                }
            }catch (e:Exception){
                ToastUtil.getInstance().showToast("输入时间不对")
            }
        }

        binding.buttonParam1.setOnClickListener {
            //..................设置策略IP..................
            if(binding.etParam1.text.toString().isEmpty()){
                Constants.testIp=null
                ToastUtil.getInstance().showToast2("")
                val ip = PrefsStore.getLoginIp(BDJApplication.getAppContext())
                binding.tvTestIp.text = "" + ip
                return@setOnClickListener
            }
            Constants.testIp=binding.etParam1.text.toString()
            binding.tvTestIp.text = "" + Constants.testIp
            ToastUtil.getInstance().showToast2("")
            KeyboardUtils.hideKeyboard(activity)
            PrefsHelper.putString("strategy_ip",Constants.testIp)
        }

        binding.tvTestCity.text="" + Constants.testCity
        binding.buttonParam2.setOnClickListener {
            //..................设置策略城市..................
            Constants.testCity=binding.etParam2.text.toString()
            AppLogger.error("" + Constants.testCity)
            binding.tvTestCity.text = "" + Constants.testCity
            ToastUtil.getInstance().showToast2("")
            KeyboardUtils.hideKeyboard(activity)
            PrefsHelper.putString("testcity",Constants.testCity)
            PrefsHelper.putString("strategy_city",Constants.testCity)
        }
    }


    fun regexHttp(httpSrc: String?): Boolean {
        return if (!TextUtils.isEmpty(httpSrc)) Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)").matcher(httpSrc).matches() else false
    }

    fun resetTestHttp(httpWrap: String?, ip: String?, port: String?) {

        // A null argument is appended as the text "null".
        var sb:StringBuffer=StringBuffer("")
        sb.append(httpWrap)
        sb.append(ip)
        sb.append(":")
        sb.append(port)
        sb.append("/")
        ApiClient.resetBaseUrl(sb.toString())
        ApiClient2.resetBaseUrl(sb.toString())
        BaseApiClient.printLog(sb.toString() + "")
        binding.tvCurrentHttp.text = "" + Constants.getBaseUrl()
        ToastUtil.getInstance().showToast("")

    }

    fun resetTDLogHttp(key: String) {
        var sb:StringBuffer=StringBuffer("")
        sb.append("http://")
        sb.append(key)
        sb.append(".example")
        sb.append("/")
        ApiClient.resetTDLogService(sb.toString())
    }

}
