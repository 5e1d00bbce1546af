/*
 * Keeps one shared APMMonitor that stores the Application and hands monitor registrations to a
 * single MonitorThread, created on first use. setApplication must be called before getApplication,
 * which otherwise throws IllegalStateException.
 */
package apm

import android.app.Application

import apm.monitor.MonitorThread
import apm.monitor.RequestContext

/**
 * @desc apm主类,用于管理不同的线程监控类
 */
class APMMonitor private constructor() {
    // apm input
    private lateinit var application: Application

    // 后台监控线程
    val monitorThread: MonitorThread by lazy { MonitorThread() }


    fun setApplication(app: Application) {
        this.application = app
    }

    fun getApplication(): Application {
        if (this::application.isInitialized) {
            return application
        }
        throw IllegalStateException("APMMonitor is not initialized")
    }

    fun registerMonitor(monitor: RequestContext) {
        monitorThread.register(monitor)
    }

    fun registerMonitors(monitors: List<RequestContext>) {
        monitorThread.registerAll(monitors)
    }

    companion object {

        /**
         * The lazy delegate builds the instance on first access, and getInstance returns that same
         * object each time.
         */
        val sInst: APMMonitor by lazy { APMMonitor() }

        fun getInstance(): APMMonitor = sInst
    }


}
