package apm.memory

/** The unit heap sizes are reported in. */
enum class MemoryUnit(private val bytes: Long) {
    DEFAULT(1024L * 1024L);

    fun bytesPerUnit(): Long = bytes
}
