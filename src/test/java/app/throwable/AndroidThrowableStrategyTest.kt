package app.throwable

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class AndroidThrowableStrategyTest {
    @Test
    fun addsTheExceptionAsSuppressed() {
        val cause = RuntimeException("cause")
        val ex = IllegalStateException("ex")
        AndroidThrowableStrategy().a(cause, ex)
        assertArrayEquals(arrayOf<Throwable>(ex), cause.suppressed)
    }
}
