/*
 * Provides a process-wide logger that drops messages when disabled or below the minimum level. The
 * rest are split into 1024-character chunks, and each chunk goes to Logcat under a tag prefixed
 * with "TD_". When file logging is on, each chunk is also queued, with any throwable's stack
 * trace, on a LogWriter that setupFileLogging creates, restarts or stops. configure sets the
 * switches and then calls setupFileLogging. error(msg) replaces the shared default tag with its
 * caller's location, which later default-tag calls reuse.
 */
package com.syvazo.basic.utils

import android.os.Environment
import android.util.Log
import com.syvazo.baduanjin.app.BDJApplication
import java.io.File

/**
 * - 支持 Logcat、文件日志
 * - 可按调用点生成 TAG
 */
object AppLogger {
    private const val DEFAULT_TAG = "appTag"

    // 默认最低输出等级
    private const val DEFAULT_LOG_LEVEL: Int = Log.DEBUG

    @Volatile
    private var enabled = true
    private var minLevel: Int = DEFAULT_LOG_LEVEL
    private var defaultTag: String = "TD_UNKOWN"
    @Volatile
    private var fileLogEnabled: Boolean = false
    private var fileWriter: LogWriter? = null

    /**
     * 配置日志器参数。
     * @param enable 是否启用日志。
     * @param enableFileLog 是否启用文件日志，默认false。
     * @param minLevel 最低输出的日志等级（Log.VERBOSE...），默认Log.VERBOSE。
     * @param defaultTag 默认TAG（不传则使用DEFAULT_TAG）。
     */
    @JvmStatic
    fun configure(
        enable: Boolean,
        enableFileLog: Boolean = false,
        minLevel: Int = Log.VERBOSE,
        defaultTag: String = DEFAULT_TAG
    ) {
        enabled = enable
        fileLogEnabled = enableFileLog
        this.minLevel = minLevel
        this.defaultTag = defaultTag
        // 根据配置初始化文件日志
        setupFileLogging(fileLogEnabled)
    }

    /**
     * configure()方法的语法糖。
     */
    @JvmStatic
    fun configureLevel(enable: Boolean, enableFileLog: Boolean, minLevel: Int) = configure(enable, enableFileLog, minLevel)

    /**
     * 设置最低输出的日志等级。
     */
    @JvmStatic
    fun setLogLevel(level: Int) {
        minLevel = level
    }

    /**
     * 核心日志输出方法：
     * 1. 检查全局开关与最小输出等级。
     * 2. 对消息分段。
     * 3. 写入 Logcat 和可选的文件日志（附带异常堆栈）。
     */
    private fun log(tag: String, msg: String?, tr: Throwable?, level: Int) {
        // A null message is logged as a placeholder, but an empty one splits into no chunks and
        // prints nothing.
        val message = msg ?: "--Log message is null--"

        if (enabled && level >= minLevel) {
            // 为了防止日志过长被截断，对消息分段
            val chunkSize = 1024  // 每段最大字符数
            // A 2500-character message becomes chunks of 1024, 1024 and 452 characters, each a
            // separate Logcat entry.
            message.chunked(chunkSize).forEach {
                // Tags containing "TD_" anywhere pass unchanged; "Net" becomes "TD_Net".
                val tagPrefixed = if (tag.contains("TD_")) tag
                else "TD_$tag"
                logToLogcat(level, tagPrefixed, it)
                if (fileLogEnabled) {
                    // The throwable goes only to the file, appended to every chunk. With no
                    // throwable, getStackTraceString gives an empty string, which leaves a
                    // trailing newline.
                    val msgTr = "$it\n${Log.getStackTraceString(tr)}"
                    writeToFile(level, tagPrefixed, msgTr)
                }
            }
        }
    }

    /**
     * 将日志条目加入文件日志的写入队列。
     */
    @Synchronized
    private fun writeToFile(level: Int, tag: String, msg: String?) {
        msg ?: return
        // With no writer the entry is dropped silently.
        fileWriter?.enqueue(LogEntry(level, tag, msg))
    }

    /**
     * 创建/切换文件日志：
     * 若未传 dir 或目录不可用，则使用应用专属日志目录；更换目录自动重建 LogWriter。
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun setupFileLogging(enabled: Boolean, dir: String? = null) {
        fileLogEnabled = enabled
        if (!enabled) {
            fileWriter?.stop(); fileWriter = null; return
        }
        // A given dir is used only if it exists or can be created; otherwise logs go to
        // getLogDir().
        val targetDir = if (dir == null || !FileUtils.createOrExistsDir(File(dir))) getLogDir() else dir
        // Repeating the call with the same directory while the writer runs keeps that writer. Any
        // change stops the old writer before a new one starts.
        if (fileWriter?.getLogDir() == targetDir && fileWriter?.isRunning() == true) return
        fileWriter?.stop()
        fileWriter = LogWriter(targetDir).also { it.start() }
    }

    /* ---------------------- 工具方法 ---------------------- */

    /**
     * 获取应用内日志目录路径。
     */
    @JvmStatic
    fun getLogDir(): String {
        // Uses the external cache when storage is mounted and that cache exists, otherwise the
        // internal cache. The result ends with a separator, for example <cacheDir>/log/.
        val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            BDJApplication.getAppContext().externalCacheDir?.path
                ?: BDJApplication.getAppContext().cacheDir.path
        else BDJApplication.getAppContext().cacheDir.path

        return baseDir + File.separator + "log" + File.separator
    }


    /**
     * 获取调用点 TAG：
     * 通过堆栈查找真实调用位置。
     */
    private fun getCallerTag(): String {
        val stackTrace = Throwable().stackTrace
        // Index 0 is this method and 1 is error(msg), so 2 is whoever called error(msg), giving
        // tags like "MainActivity.onCreate(L:42)". Calling this from anywhere else picks the wrong
        // frame.
        val caller = stackTrace[2]
        val fullName = caller.className
        val className = fullName.substring(fullName.lastIndexOf(".") + 1)
        return String.format("%s.%s(L:%d)", className, caller.methodName, caller.lineNumber)
    }

    private fun logToLogcat(level: Int, tag: String, message: String) {
        // Levels outside these five, such as Log.ASSERT, print nothing to Logcat but can still
        // reach the file.
        when (level) {
            Log.ERROR -> Log.e(tag, message)
            Log.WARN -> Log.w(tag, message)
            Log.INFO -> Log.i(tag, message)
            Log.DEBUG -> Log.d(tag, message)
            Log.VERBOSE -> Log.v(tag, message)
        }
    }

    /**
     * Error 日志目录路径。
     * 独立目录用于存储严重错误日志。
     */
    @JvmStatic
    fun getErrorDir(): String {
        val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            BDJApplication.getAppContext().externalCacheDir?.path
                ?: BDJApplication.getAppContext().cacheDir.path
        else BDJApplication.getAppContext().cacheDir.path

        return baseDir + File.separator + "error" + File.separator
    }

    @JvmStatic
    fun info(msg: Any?) = info(defaultTag, msg)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: Any?, tr: Throwable? = null) = log(tag, msg?.toString(), tr, Log.INFO)

    @JvmStatic
    fun debug(msg: Any?) = debug(defaultTag, msg)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: Any?, tr: Throwable? = null) = log(tag, msg?.toString(), tr, Log.DEBUG)

    @JvmStatic
    fun warn(msg: Any?) = warn(defaultTag, msg)

    @JvmStatic
    fun verbose(tag: String, msg: Any?) = log(tag, msg?.toString(), null, Log.VERBOSE)

    @JvmStatic
    fun debugDefaultTag(msg: Any?) = debug(defaultTag, msg)

    @JvmStatic
    fun infoDefaultTag(msg: Any?) = info(defaultTag, msg)

    @JvmStatic
    fun warnDefaultTag(msg: Any?) = warn(defaultTag, msg)

    @JvmStatic
    fun errorDefaultTag(msg: Any?) = error(defaultTag, msg)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: Any?, tr: Throwable? = null) = log(tag, msg?.toString(), tr, Log.WARN)

    /** 使用调用点作为 TAG 输出，并将其记为默认 TAG */
    @JvmStatic
    fun error(msg: Any?) {
        // The caller-location tag sticks: later info(msg), debug(msg) and other default-tag calls
        // log under it too.
        defaultTag = getCallerTag()
        error(defaultTag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: Any?, tr: Throwable? = null) = log(tag, msg?.toString(), tr, Log.ERROR)
}
