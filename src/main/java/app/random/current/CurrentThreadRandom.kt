/*
 * Backs DelegatingRandom with ThreadLocalRandom.current(), looked up afresh on each call so that
 * every thread draws from its own generator. The ranged overrides call ThreadLocalRandom's own
 * bounded methods, which throw IllegalArgumentException on an empty range or on a bound that is
 * not positive.
 */
package app.random.current

import app.random.DelegatingRandom
import java.util.concurrent.ThreadLocalRandom

internal class CurrentThreadRandom : DelegatingRandom() {
    override val delegate: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }
}
