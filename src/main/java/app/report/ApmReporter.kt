/*
 * Collects APM report models into a shared list and writes each one to the warning log, but only
 * after start() has been called; reports made before that are neither kept nor logged.
 */
package app.report

import android.util.Log
import com.syvazo.baduanjin.apm.ReportModel
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the APM findings of this run, newest last, and logs each one. */
class ApmReporter private constructor() {
    private var started = false
    val reports = CopyOnWriteArrayList<ReportModel>()

    fun start() {
        started = true
    }

    fun report(model: ReportModel) {
        if (!started) return
        reports.add(model)
        Log.w("ApmReporter", "${model.monitor} ${model.startTime}: ${model.message} ${model.path}")
    }

    companion object {
        private val shared by lazy { ApmReporter() }

        @JvmStatic
        fun getInstance(): ApmReporter = shared
    }
}
