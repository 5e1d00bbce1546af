package apm.dump

import android.os.Debug
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes an hprof dump of the heap into dumpDir on its own thread, then tells the callback whether
 * it worked, a message and the file's path.
 */
class HeapDumper(
    private val dumpDir: String,
    private val workDir: String,
    private val callback: (success: Boolean, msg: String, path: String) -> Unit
) {
    fun start() {
        Thread({
            val dir = File(dumpDir)
            dir.mkdirs()
            File(workDir).mkdirs()
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val file = File(dir, "heap_$stamp.hprof")
            try {
                Debug.dumpHprofData(file.absolutePath)
                callback(true, "dumped", file.absolutePath)
            } catch (e: Exception) {
                callback(false, e.message ?: e.javaClass.simpleName, file.absolutePath)
            }
        }, "apm-heap-dump").start()
    }
}
