package apm.process

import java.io.File

/** The process's open-file limit and count and its thread count, read from /proc/self. */
object ProcessStats {
    fun fdLimit(): Long = File("/proc/self/limits").takeIf { it.canRead() }?.readLines()
        ?.firstOrNull { it.startsWith("Max open files") }
        ?.split(Regex("\\s+"))?.getOrNull(3)?.toLongOrNull() ?: -1L

    fun fdNum(): Int = File("/proc/self/fd").list()?.size ?: -1

    fun threadNum(): Int = File("/proc/self/status").takeIf { it.canRead() }?.readLines()
        ?.firstOrNull { it.startsWith("Threads:") }
        ?.substringAfter(':')?.trim()?.toIntOrNull() ?: -1
}
