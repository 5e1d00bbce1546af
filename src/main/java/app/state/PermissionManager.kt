/*
 * Process-wide singleton for runtime permissions: requestPermissions and publishResult push
 * PermissionResult values on a PublishSubject, with code 0 for a request, 1 for granted and 2 for
 * denied. hasPermissions checks grants against the application context, and the has…Permission
 * helpers apply it to the fixed arrays held in the companion.
 */
package app.state

import androidx.core.content.ContextCompat
import io.reactivex.subjects.PublishSubject

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.basic.utils.SystemPropUtils
import config.ConfigStore

internal class PermissionManager private constructor() : AppContextHolder() {
    class PermissionResult(val code: Int, val permissions: Array<String>)

    private val subject: PublishSubject<PermissionResult> = PublishSubject.create()

    /** Whether the main screen's delayed log upload may run: the app config's log_report. */
    val isLogReportEnabled get() = ConfigStore.getConfig()?.log_report == "1"

    fun requestPermissions(permissions: Array<String>) {
        subject.onNext(PermissionResult(0, permissions))
    }

    fun publishResult(permissions: Array<String>, success: Boolean) {
        val result = if (success) {
            PermissionResult(1, permissions)
        } else {
            PermissionResult(2, permissions)
        }
        subject.onNext(result)
    }

    /**
     * True only if every permission passes, so an empty array gives true. On Android 11 or later
     * the two external-storage permissions are judged by all-files access through
     * Environment.isExternalStorageManager instead of a runtime grant, so a granted
     * WRITE_EXTERNAL_STORAGE alone does not pass there.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        for (it in permissions) {
            if (SystemPropUtils.isAndroid11OrLater() &&
                (it == Manifest.permission.READ_EXTERNAL_STORAGE || it == Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                if (!Environment.isExternalStorageManager()) {
                    return false
                }
            } else if (ContextCompat.checkSelfPermission(BDJApplication.getAppContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Plain equality search; with no varargs the result is false.
     */
    fun containsPermission(checkedPermission: String, vararg permissions: String): Boolean {
        for (it in permissions) {
            if (it == checkedPermission) {
                return true
            }
        }
        return false
    }

    fun hasCameraPermission(): Boolean = hasPermissions(cameraPermissions)

    fun hasAudioPermission(): Boolean = hasPermissions(audioPermissions)

    /**
     * Goes through the Android 11 storage rule in hasPermissions, so on those versions this
     * reports all-files access.
     */
    fun hasStoragePermission(): Boolean {
        return hasPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    fun hasLocationPermission(): Boolean = hasPermissions(locationPermissions)

    companion object {
        @JvmStatic
        val writeStoragePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        @JvmStatic
        val cameraAudioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        @JvmStatic
        val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

        @JvmStatic
        val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)

        @JvmStatic
        val locationPermissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        val phoneStatePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

        @JvmStatic
        val accountPermissions = arrayOf(Manifest.permission.GET_ACCOUNTS)

        @JvmStatic
        val instance by lazy { PermissionManager() }

        @JvmStatic
        fun get() = instance
    }
}
