/*
 * An inclusive integer range whose equality and hash treat every empty range, where start exceeds
 * end, as one value, so EMPTY equals any other empty range.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : sa.a_2(start, endInclusive, 1) {
    companion object {
        /**
         * 1..0 is empty because its start exceeds its end.
         */
        val EMPTY: app.range.IntRange = app.range.IntRange(1, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is app.range.IntRange) {
            return (isEmpty() && other.isEmpty() || this.start == other.start && this.endInclusive == other.endInclusive)
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 to agree with equals; for example, 5..2 and 1..0 both
        // give -1.
        if (isEmpty()) return -1
        // For example, 2..5 hashes to 31*2+5 = 67.
        return (31 * start) + endInclusive
    }

    override fun isEmpty(): Boolean {
        return this.start > this.endInclusive
    }

    override fun toString(): String {
        return start.toString() + ".." + endInclusive
    }

    val endInclusive: Int
        get() {
            return c()
        }

    val start: Int
        get() {
            return b()
        }
}
