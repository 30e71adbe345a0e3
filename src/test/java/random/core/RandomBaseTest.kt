/*
 * Checks RandomBase's bounded draws with Fixed, a subclass that returns set values and records bit
 * requests. Also checks that the shared default instance keeps its results in range.
 */
package random.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: these read android.os.Build, which a plain JVM test must not initialise (it breaks later sandboxes)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RandomBaseTest {
    private class Fixed(private val bits: Int, private val raw: Int) : RandomBase() {
        val bitRequests = mutableListOf<Int>()
        /**
         * Recording each bitCount lets the test see that a bound of 8 asks for exactly 3 bits.
         */
        override fun nextBits(bitCount: Int): Int { bitRequests += bitCount; return bits }
        override fun nextRawInt(): Int = raw
    }

    @Test
    fun boundedIntUsesBitsForPowersOfTwoAndRawIntsOtherwise() {
        val fixed = Fixed(bits = 5, raw = 7)
        assertEquals(5, fixed.nextInt2(8))
        assertEquals(listOf(3), fixed.bitRequests)
        // 5 is not a power of two, so the raw int is used: 7 shifted right by 1 gives 3, and 3 % 5
        // = 3.
        assertEquals((7 ushr 1) % 5, fixed.nextInt2(5))
        // A bound of 0 gives an empty range and must fail with this exact message.
        val e = runCatching { fixed.nextInt2(0) }.exceptionOrNull()
        assertEquals("Random range is empty: [0, 0).", e?.message)
    }

    @Test
    fun defaultInstanceStaysInRange() {
        repeat(50) {
            assertTrue(RandomBase.defaultInstance.nextInt2(10) in 0..9)
            assertTrue(RandomBase.defaultInstance.nextIntBelow(10) in 0..9)
            assertTrue(RandomBase.defaultInstance.nextBits(3) in 0..7)
        }
        // Asking for zero bits yields 0.
        assertEquals(0, RandomBase.defaultInstance.nextBits(0))
    }
}
