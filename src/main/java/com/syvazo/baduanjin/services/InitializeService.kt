/*
 * An IntentService that runs the app's deferred initialisation on its worker thread. start() sends
 * an intent with action initApplication. onHandleIntent runs initApplication only for that action
 * and ignores null intents and other actions. The steps call BDJApplication and startup helpers in
 * a fixed order, with the start and end times logged around them.
 */
package com.syvazo.baduanjin.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.basic.utils.AppLogger
import logging.NetworkLogger
import startup.AppStartup

class InitializeService : IntentService("InitializeService") {

    companion object {
        fun start(context: Context) {
            // Starting a service can throw, for instance when background starts are not allowed.
            // The exception is printed and initialisation does not run.
            try {
                val intent = Intent(context, InitializeService::class.java)
                intent.action = "initApplication"
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            // Kotlin's toString on a null action gives the text null, so a missing action never
            // matches.
            if ("initApplication" == action.toString()) {
                initApplication()
            }
        }
    }

    // 初始化很多东西(如友盟sdk)，这些好多是第三方sdk。
    fun initApplication() {
        AppLogger.infoDefaultTag("initApplication start-->" + System.currentTimeMillis())
        BDJApplication.initAppso()
        BDJApplication.initRetriveDeviceID()
        BDJApplication.getCommonFunc()
        // After the common params, as in BDJApplication.onCreate: the config request that the
        // OAID answer sends carries them (tdoa among them).
        BDJApplication.tryToReadOAID()
        BDJApplication.sendStartLog()
        BDJApplication.sendBackProcess()
        BDJApplication.initTBS()
        BDJApplication.initGeTui()
        BDJApplication.initUMPush()
        BDJApplication.initMobLoginSDK()
        // AppStartup receives the service's Application object rather than the service itself.
        AppStartup.init(application)
        NetworkLogger.init()
        BDJApplication.initOneKeyLogin()
        BDJApplication.addTDLog()
        AppLogger.infoDefaultTag("initApplication end--->" + System.currentTimeMillis())
    }
}
