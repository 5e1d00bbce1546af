/*
 * Adapts a java.util.Random to kotlin.random.Random by forwarding each basic draw to delegate,
 * which subclasses supply. Methods not overridden here, such as ranged nextInt, use Kotlin's
 * default implementations on top of these.
 */
package app.random

import kotlin.random.Random

internal abstract class DelegatingRandom : Random() {
    internal abstract val delegate: java.util.Random

    override fun nextInt(): Int = delegate.nextInt()
    override fun nextInt(until: Int): Int = delegate.nextInt(until)
    /**
     * Keeps the top bitCount bits of one 32-bit draw: bitCount 8 shifts right by 24 to give
     * 0..255, and bitCount 0 gives 0.
     */
    override fun nextBits(bitCount: Int): Int = delegate.nextInt().takeUpperBits(bitCount)
    override fun nextLong(): Long = delegate.nextLong()
    override fun nextBoolean(): Boolean = delegate.nextBoolean()
    override fun nextDouble(): Double = delegate.nextDouble()
    override fun nextFloat(): Float = delegate.nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.apply { delegate.nextBytes(this) }
}
