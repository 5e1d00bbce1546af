package apm.memory

/**
 * The heap monitor's settings: fire at 80% of the maximum heap, seen on 3 checks in a row, checked
 * every 5 seconds.
 */
class MemoryConfig private constructor() {
    fun threshold(): Float = 80f

    fun limit(): Int = 3

    fun interval(): Long = 5_000L

    companion object {
        private val shared by lazy { MemoryConfig() }

        @JvmStatic
        fun getInstance(): MemoryConfig = shared
    }
}
