package app.random

/**
 * For bitCount 1..32, keeps the top bitCount bits, so bitCount 4 on 0xF0000000 gives 0xF. The mask
 * (-bitCount) shr 31 is 0 when bitCount is 0, which cancels the unshifted value that ushr 32 would
 * leave.
 */
internal fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount).shr(31)

/**
 * Returns `floor(log2(this))`, or the position of the highest 1 in the binary
 * representation of this number.
 */
internal fun Int.floorLog2(): Int {
    // For example, 8 gives 31 - 28 = 3, and 0 gives -1.
    return 31 - countLeadingZeroBits()
}

internal fun checkRangeInt(from: Int, until: Int) {
    // The range is half-open [from, until), so equal bounds throw IllegalArgumentException.
    require(until > from) { rangeEmptyMessage(from, until) }
}

internal fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

internal fun checkRangeDouble(from: Double, until: Double) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

internal fun rangeEmptyMessage(from: Any, until: Any): String {
    return "Random range is empty: [${from}, ${until})."
}
