/*
 * Finds the device's street address in two asynchronous steps. requestLocation delivers a location
 * fix, using the last known network fix at once or else the first GPS update. resolveAddress then
 * geocodes that fix on the RxJava io scheduler and hands the Address to the caller's callback on
 * the Android main thread.
 */
package com.syvazo.basic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LocationHelper {

    fun locateAddress(context: Context, callback: (Address) -> Unit) {
        requestLocation(context) { resolveAddress(context, callback, it) }
    }

    private fun resolveAddress(context: Context, callback: (Address) -> Unit, loc: Location) {
        Single.fromCallable {
            geocode(context, loc)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                deliverAddress(callback, it as Address)
            }
    }

    /**
     * Asks the Geocoder for up to 3 matches, logs each one as JSON and keeps the first. Returns
     * null when there are no matches or the lookup throws.
     */
    private fun geocode(context: Context, location: Location): Address? {
        var address: Address? = null
        try {
            val list = Geocoder(context)
                .getFromLocation(location.latitude, location.longitude, 3)
            if (!list.isNullOrEmpty()) {
                address = list[0]
                list.forEachIndexed { index, newAddress ->
                    AppLogger.debug("Xlong", "getAddress: [$index] =  ${JsonHelper.getInstance().toJson(newAddress)}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return address
    }

    private fun deliverAddress(callback: (Address) -> Unit, address: Address) {
        callback(address)
        return
    }

    /**
     * The caller must already hold location permission. A SecurityException is caught by the catch
     * below and only printed.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation(context: Context, callback: (Location) -> Unit) {
        try {
            val locMan = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Returning here means no GPS listener is registered when a cached network fix exists.
            locMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
                callback(it)
                return
            }

            // The listener removes itself after the first update
            var listener: LocationListener? = null
            // listener is declared first so the lambda can pass its own reference to
            // deliverAndStop for removal.
            listener = LocationListener { deliverAndStop(callback, locMan, listener, it) }
            // Updates are requested at most every 60000 ms and after at least 10 m of movement.
            // Only the first update is used.
            locMan.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                60_000, 10f, listener)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun deliverAndStop(
        callback: (Location) -> Unit,
        locMan: LocationManager,
        listener: LocationListener?,
        loc: Location
    ) {
        // The callback runs before the listener is removed.
        callback(loc)
        locMan.removeUpdates(listener!!)
    }

}
