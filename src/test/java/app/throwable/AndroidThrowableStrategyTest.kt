package app.throwable

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: these read android.os.Build, which a plain JVM test must not initialise (it breaks later sandboxes)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidThrowableStrategyTest {
    @Test
    fun addsTheExceptionAsSuppressed() {
        val cause = RuntimeException("cause")
        val ex = IllegalStateException("ex")
        AndroidThrowableStrategy().addSuppressed(cause, ex)
        assertArrayEquals(arrayOf<Throwable>(ex), cause.suppressed)
    }
}
