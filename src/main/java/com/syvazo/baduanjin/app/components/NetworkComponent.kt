package com.syvazo.baduanjin.app.components

import android.content.IntentFilter
import android.net.ConnectivityManager
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.baduanjin.broadcastReceiver.NetworkChangedReceiver
import com.syvazo.basic.utils.net.NetWorkHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The network state: whether the device is connected now, and each network change as
 * NetworkChangedReceiver's code (3 Wi-Fi, 2 mobile only, 1 none).
 */
class NetworkComponent private constructor() {

    /** Whether failed requests are also reported to the log service (off unless set). */
    var isErrorReportEnabled = false

    private val networkTypes = PublishSubject.create<Int>()

    init {
        val receiver = NetworkChangedReceiver()
        receiver.setListener { networkTypes.onNext(it) }
        BDJApplication.getAppContext()
            .registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun isConnected(): Boolean = NetWorkHelper.isNetworkConnected(BDJApplication.getAppContext())

    fun observeNetworkType(): Observable<Int> = networkTypes

    companion object {
        val instance by lazy { NetworkComponent() }
    }
}
