/*
 * Sets up memory monitoring: init hands the application to the APMMonitor singleton, registers a
 * HeapMonitor (plus a RequestSubscriber in debug builds), and adds a RequestContext whose
 * shouldTrigger decides per event whether to dump the heap. Heap events are always logged with
 * usage figures, but dumps and toasts happen only when DeviceInfo.debugEnabled is set. The
 * volatile dumpInProgress flag, raised in triggerDump and cleared in the HeapDumper callback,
 * makes shouldTrigger reject events while a dump runs. A separate 15-minute interval logs
 * descriptor and thread counts.
 */
package app.device

import io.reactivex.Observable
import android.app.Application
import android.widget.Toast
import apm.APMMonitor
import apm.dump.DumpOptions
import apm.dump.HeapDumper
import apm.memory.MemoryConfig
import apm.memory.MemoryUnit
import apm.monitor.HeapMonitor
import apm.monitor.MonitorEvent
import apm.monitor.RequestContext
import apm.monitor.RequestSubscriber
import apm.process.ProcessStats
import app.report.ApmReporter
import com.syvazo.baduanjin.apm.ReportModel
import com.syvazo.basic.utils.ToastUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ApmMonitor(private val application: Application) {

    /**
     * Assigned only in debug builds; elsewhere it stays uninitialized and must not be read.
     */
    private lateinit var heapMonitor: RequestSubscriber
    private var initialized = false
    // 标记是否正在Dump，避免重复请求
    @Volatile
    private var dumpInProgress = false

    fun init() {
        // initialized is set only as the last step, so a second call throws, but a call that
        // failed part way may be retried.
        if (initialized) {
            throw IllegalStateException("TDApm can only init once!")
        }
        // The application must reach the APM singleton before any monitor is registered below.
        APMMonitor.getInstance().setApplication(application)
        val reporter = ApmReporter.getInstance()
        reporter.start()
        val memoryConfig = MemoryConfig.getInstance()
        val heapMonitor = HeapMonitor(
            DumpOptions(
                memoryConfig.threshold(),
                memoryConfig.limit(),
                memoryConfig.interval()
            )
        )
        if (DeviceInfo.debugEnabled) {
            this.heapMonitor = RequestSubscriber(application)
            APMMonitor.getInstance().registerMonitors(listOf(heapMonitor, this.heapMonitor))
        } else {
            APMMonitor.getInstance().registerMonitors(listOf(heapMonitor))
        }
        APMMonitor.getInstance()
            .registerMonitor(object : RequestContext {
                // While a dump runs every event gets false. A HeapMonitor event is logged, dumped
                // and answered true; a RequestSubscriber event is dumped only when its value is a
                // LeakInfo and is always answered false; any other monitor gets true.
                override fun shouldTrigger(event: MonitorEvent): Boolean {
                    // 正在Dump时，直接跳过后续所有处理
                    if (dumpInProgress) {
                        return false
                    }
                    val monitor = event.monitor()
                    return if (monitor is HeapMonitor) {
                        val stats = monitor.stats()
                        val percentage = stats.usedPercent()
                        val heapStats = event.value() as? HeapMonitor.HeapUsage
                        val dimensions: Map<String, Any?>
                        if (heapStats != null) {
                            // max and used are divided by the default unit's byte count, so they
                            // are logged in that unit rather than in bytes; a value that is not a
                            // HeapUsage logs an empty map.
                            dimensions = mapOf(
                                Pair("max", heapStats.max() / MemoryUnit.DEFAULT.bytesPerUnit()),
                                Pair("used", heapStats.used() / MemoryUnit.DEFAULT.bytesPerUnit()),
                                Pair("threshold", MemoryConfig.getInstance().threshold())
                            )
                        } else {
                            dimensions = emptyMap<String, Any?>()
                        }
                        ServiceLocator.getLogger().logEvent("heap_beyond_threshold", dimensions)

                        // Outside debug builds triggerDump and showToast return at once, so the
                        // event is only logged and dumpInProgress never becomes true.
                        triggerDump(event)
                        showToast("内存占用已经超过了${percentage.toInt()}%, 正在Dump内存")
                        return true
                    } else if (monitor is RequestSubscriber) {
                        val pair: RequestSubscriber.LeakInfo? = event.value() as? RequestSubscriber.LeakInfo
                        if (pair != null) {
                            triggerDump(event)
                            showToast("${pair.name()}发生了内存泄漏, 正在Dump内存")
                        }
                        return false
                    } else {
                        true
                    }
                }
            })
        // Emits 0, 1, 2, … every 15 minutes, and each tick number is passed to reportAppLimits.
        val interval = Observable.interval(15, TimeUnit.MINUTES)
        interval.subscribe { reportAppLimits(it) }
        initialized = true
    }

    /**
     * 创建目录，支持创建多级目录
     */
    private fun ensureDirectory(path: String): Boolean {
        // True when the directory already exists or mkdirs created it along with any missing
        // parents.
        val dir = File(path)
        return if (!dir.exists()) {
            dir.mkdirs()
        } else {
            true
        }
    }

    /**
     * 获取Dump文件存储目录
     */
    private fun getDumpDirectory(): File {
        // externalCacheDir is null when external storage is unavailable, and File(null, child)
        // then gives the relative path tdapm.
        val external = application.externalCacheDir
        val dir = File(external, "tdapm")
        ensureDirectory(dir.absolutePath)
        return dir.absoluteFile
    }

    /**
     * 生成时间戳：使用中文Locale
     */
    private fun createTimestamp(): String {
        // SimpleDateFormat keeps mutable state, so a fresh instance per call shares none between
        // threads.
        val format = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINESE)
        return format.format(Date())
    }

    /**
     * Dumps go to <external cache>/tdapm/memory_issues, passed as both HeapDumper paths. The
     * callback reports a ReportModel with the monitor name, the pre-dump timestamp, the message
     * and path, shows the outcome, then clears dumpInProgress.
     */
    private fun triggerDump(event: MonitorEvent) {
        if (!DeviceInfo.debugEnabled) {
            return
        }
        val startTime = createTimestamp()
        val dumpDir = File(getDumpDirectory(), "memory_issues")
        val hDumper = HeapDumper(dumpDir.absolutePath, dumpDir.absolutePath) { success, msg, path ->
            val model = ReportModel(event.monitor().name(), startTime, msg, path)
            ApmReporter.getInstance().report(model)
            if (success) {
                showToast("Dump内存成功！请去【设置】-> 【查看APM监控报告】查看")
            } else {
                showToast("Dump内存失败！")
            }
            // Dump完成后重置标记
            dumpInProgress = false
        }
        // The flag is raised right after start(), so later shouldTrigger calls skip events until
        // the callback lowers it.
        hDumper.start()
        // 标记为正在Dump
        dumpInProgress = true
    }

    private fun showToast(msg: String) {
        if (!DeviceInfo.debugEnabled) {
            return
        }
        ToastUtil.getInstance().showToast(msg, Toast.LENGTH_LONG, true)
    }

    companion object {
        /**
         * quarter is the zero-based tick, so duration counts minutes since init: tick 0 gives 15,
         * tick 3 gives 60. jvm_thread_num counts live Java threads, next to the process figures
         * from ProcessStats.
         */
        private fun reportAppLimits(quarter: Long) {
            val threadNum = Thread.getAllStackTraces().size

            val dimensions = mapOf(
                Pair("duration", 15 * (quarter + 1L)),
                Pair("fd_limit", ProcessStats.fdLimit()),
                Pair("fd_num", ProcessStats.fdNum()),
                Pair("thread_num", ProcessStats.threadNum()),
                Pair("jvm_thread_num", threadNum)
            )
            ServiceLocator.getLogger().logEvent("key_app_limits", dimensions)
        }
    }

}
