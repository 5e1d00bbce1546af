/*
 * Collects the log files chosen by the logTypes bit flags, packs them into one timestamped zip in
 * the log directory, deletes the originals and uploads the zip, all inside doInBackground. app_
 * files from the cache directory and any .zip already in the log directory are added for every
 * logTypes. Only onSuccess removes the zip, so after a failed upload it stays behind and is packed
 * into the next run's zip.
 */
package app.upload

import android.os.AsyncTask
import android.os.Build
import app.device.DeviceInfo
import app.net.ApiRequests
import app.net.ResponseCallback
import app.net.ResponseCallbackAdapter
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.basic.utils.AccountUtils
import com.syvazo.basic.utils.DateUtils
import com.syvazo.basic.utils.FileUtils
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.ToastUtil
import com.syvazo.basic.utils.ZipUtils
import com.ixdatia.datasdk.client.ProgressRequestBody
import com.ixdatia.datasdk.utils.FilePercent
import java.io.File

/**
 * uploadMode 1 makes the result callbacks show a toast; any other value only logs.
 */
class UploadLogTask(
    val logTypes: Int = DEFAULT_TYPES,
    private val uploadMode: Int = 0,
) : AsyncTask<Void, Void, String?>() {

    private val TAG = "UploadLogTask"

    override fun doInBackground(vararg params: Void?): String? {
        val logDir = AppLogger.getLogDir()
        FileUtils.createOrExistsDir(File(logDir))
        val files = mutableListOf<File>()
        // `and` binds tighter than `>`, so this tests (logTypes and TYPE_APP) > 0. For example,
        // logTypes 0x10 skips app_ files here but still takes crash files.
        if (logTypes and TYPE_APP > 0) {
            files.addAll(File(logDir).listFiles()?.filter {
                it.name.startsWith(
                    TYPE_APP_PRE
                )
            } ?: emptyList())
        }
        if (logTypes and TYPE_CRASH > 0) {
            val errorDir = AppLogger.getErrorDir()
            FileUtils.createOrExistsDir(File(errorDir))
            // The error directory is filtered by the app_ prefix as well.
            files.addAll(File(errorDir).listFiles()
                ?.filter { it.name.startsWith(TYPE_APP_PRE) }
                ?: emptyList())
        }
        if (logTypes and TYPE_VIDEO_PLAY > 0) {
            files.addAll(File(logDir).listFiles()
                ?.filter { it.name.startsWith(TYPE_VIDEO_PLAY_PRE) }
                ?: emptyList())
        }
        if (logTypes and TYPE_PUSH > 0) {
            files.addAll(File(logDir).listFiles()
                ?.filter { it.name.startsWith(TYPE_PUSH_PRE) }
                ?: emptyList())
        }
        // The cache directory's own app_ log files are included whatever logTypes is; its other
        // files and directories (the log and error directories among them) are not logs.
        val tmpDir = File(FileUtils.getCacheDir(BDJApplication.getAppContext()))
        if (tmpDir.exists() && tmpDir.isDirectory) {
            if (!tmpDir.listFiles().isNullOrEmpty()) {
                files.addAll(tmpDir.listFiles().filter { it.name.startsWith(TYPE_APP_PRE) })
            }
        }
        // The list is complete before the new zip is written, so the zip never includes itself.
        files.addAll(File(logDir).listFiles()
            ?.filter { it.name.endsWith(".zip") } ?: emptyList())
        if (files.isEmpty()) {
            // An empty string means nothing was found, so no zip is made and no request is sent.
            return ""
        }
        val builder = StringBuilder()
        // Builds <logDir>log_<yyyyMMdd_HHmmss>_uid<uid>_diu<device id>_<model>.zip with spaces in
        // the model replaced, so a model "A B" ends in _A_B.zip. logDir is joined with no
        // separator added.
        val filePath = builder.append(logDir).append("log_")
            .append(DateUtils.formatNow("yyyyMMdd_HHmmss"))
            .append("_uid").append(AccountUtils.getUid())
            .append("_diu").append(DeviceInfo.getDeviceId(BDJApplication.getAppContext()))
            .append("_").append(Build.MODEL.replace(" ", "_"))
            .append(".zip").toString()
        val paths = files.map {
            it.absolutePath
        }
        ZipUtils.zipFiles(paths, filePath)
        // The originals are deleted before the upload result is known.
        files.forEach {
            FileUtils.deleteFile(it)
        }

        val zipFile = File(filePath)

        AppLogger.debug(
            TAG,
            "开始上传 doInBackground: file size  -- ${FileUtils.formatSize(FileUtils.getFileSize(zipFile))}" +
                    "   filePath  =  $filePath"
        )
        val listUploadImage = mutableListOf<FilePercent>()
        FilePercent().apply {
            mFile = File(filePath)
            mPercent = 1.0f
            listUploadImage.add(this)
        }

        // The single FilePercent entry carries the zip with mPercent 1.0.
        val call = ApiRequests.getBasicService2().uploadLog(ApiRequests.buildMultipartParts(listUploadImage,
            object : ProgressRequestBody.UploadCallbacks {
                override fun onProgressUpdate(percentage: Int, fileIndex: Int) {
                }

                override fun onUploadError() {
                }

                override fun onUploadFinish(current: Int) {
                    AppLogger.info(TAG, "onUploadFinish: ")
                }
            }))
        ApiRequests.getInstance().requestWithCallback(null, call, object : ResponseCallbackAdapter<Any>() {
            override fun onFailure(msg: String?, code: Int) {
                AppLogger.error(TAG, "onFailure: $code - $msg")
                if (uploadMode == 1) ToastUtil.getInstance().showToast2("上传失败")
            }

            override fun onSuccess(data: Any?, info: ResponseCallback.ResponseMeta?) {
                AppLogger.info(TAG, "onSuccess: $data")
                FileUtils.deleteFile(filePath)
                if (uploadMode == 1) ToastUtil.getInstance().showToast2("上传成功")
            }
        })
        // The path is returned once the request has been handed to requestWithCallback.
        return filePath
    }

    companion object {
        private const val TYPE_APP = 0x1
        private const val TYPE_APP_PRE = "app_"
        private const val TYPE_VIDEO_PLAY = 0x100
        private const val TYPE_VIDEO_PLAY_PRE = "player_"
        private const val TYPE_CRASH = 0x10
        private const val TYPE_PUSH = 0x1000
        private const val TYPE_PUSH_PRE = "push_"

        /**
         * 0x11111 sets each of the bits 0x1, 0x10, 0x100 and 0x1000, so the default collects all
         * four kinds.
         */
        const val DEFAULT_TYPES = 0x11111
    }
}
