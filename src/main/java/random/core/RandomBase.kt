package random.core

import app.throwable.AndroidThrowableStrategy
import platform.ModernRandomSource
import runtime.Implementations
import java.io.Serializable

/**
 * Base pseudo-random number generator. Subclasses supply random bits and raw ints;
 * bounded ints are derived from them.
 */
abstract class RandomBase {

    /**
     * Returns an `Int` made of [bitCount] random low bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * May return any Int, negatives included. nextInt2 keeps only its top 31 bits.
     */
    abstract fun nextRawInt(): Int

    /**
     * Returns a random [Int] between `0` inclusive and [until] exclusive.
     */
    open public fun nextInt2(until: Int): Int {
        if (! (until > 0) ) throw IllegalArgumentException("Random range is empty: [0, $until).".toString())

        var rand: Int
        val n = until
        if (n <= 0 && n != Int.MIN_VALUE) {
            // draw raw values until one falls in range
            do {
                rand = nextRawInt()
            } while (!(rand >= 0 && rand < until))
            return rand
        }
        if (n and -n == n) { // n is a power of 2
            // Takes log2(n) bits. For example, n = 8 gives 31 - 28 = 3 bits, so the result is 0..7
            // with no bias.
            rand = nextBits(31 - Integer.numberOfLeadingZeros(n))
        } else {
            // If n is not a power of 2
            do {
                // bits is in 0..2^31-1. A draw is rejected when bits - rand + (n - 1) overflows,
                // meaning bits lies in the last incomplete block of n values, which would favour
                // small results.
                val bits = nextRawInt() ushr 1
                rand = bits % n
            } while (bits - rand + (n - 1) < 0)
        }
        return rand
    }

    /** Delegates every call to the platform-specific [source]. */
    class DefaultRandom: RandomBase(), Serializable {
        override fun nextBits(bitCount: Int): Int {
            return source.nextBits(bitCount)
        }

        override fun nextRawInt(): Int {
            return source.nextRawInt()
        }

        /**
         * Uses the algorithm of source, not the one above.
         */
        override fun nextInt2(until: Int): Int {
            return source.nextInt2(until)
        }


        fun nextIntBelow(until: Int): Int {
            return source.asJavaRandom().nextInt(until)
        }

    }
    companion object {

        /** The default instance of a random number generator. */
        val defaultInstance: DefaultRandom = DefaultRandom()

        init {
            // Reading instance initializes Implementations before source is chosen.
            Implementations.instance.javaClass
        }
        // a missing version counts as the newest one
        val source: PlatformRandom = if ((AndroidThrowableStrategy.SdkVersion.sdkInt ?: Int.MAX_VALUE) < 34) LegacyRandomSource() else ModernRandomSource()
    }
}
