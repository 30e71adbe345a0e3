/*
 * Runs c_2 and e_2 objects as suspend blocks and r_2 as a Runnable under Robolectric, checking
 * only results, thrown exceptions and completion. A c_2 block must return its Callable's value or
 * rethrow its checked exception. An e_2 block must resume the continuation it was given with the
 * value or with the very exception thrown. An r_2 run must pass the intent to the handler and
 * complete its TaskCompletionSource even when the handler throws, letting that exception escape.
 */
package androidx.room

import android.app.Application
import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import messaging.IntentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomBlocksTest {

    @Suppress("UNCHECKED_CAST")
    private fun block(f: Any) = f as suspend CoroutineScope.() -> Any?

    @Test
    fun executeBlockReturnsCallableResultAndPassesCheckedExceptions() = runBlocking {
        // Dispatchers.Unconfined starts the block at once in the calling thread, so no other
        // thread is involved.
        assertEquals(42, withContext(Dispatchers.Unconfined, block(c_2(Callable { 42 }, null))))
        val thrown = runCatching { withContext(Dispatchers.Unconfined, block(c_2(Callable { throw IOException("io") }, null))) }
        assertTrue(thrown.exceptionOrNull() is IOException)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runJob(callable: Callable<Any?>): Any? = coroutineScope {
        // runJob stays suspended until e_2 resumes cont, and coroutineScope also waits for the
        // launched child before it returns.
        suspendCancellableCoroutine { cont ->
            launch(Dispatchers.Unconfined, block = block(e_2(callable as Callable<Any>, cont as CancellableContinuation<Any>, null)) as suspend CoroutineScope.() -> Unit)
        }
    }

    @Test
    fun jobBlockResumesCapturedContinuationWithValueOrFailure() = runBlocking {
        assertEquals("v", runJob(Callable { "v" }))
        val error = IllegalStateException("boom")
        assertSame(error, runCatching { runJob(Callable { throw error }) }.exceptionOrNull())
    }

    @Test
    fun deferredIntentCallCompletesSourceEvenWhenHandlingThrows() {
        val handled = mutableListOf<Intent>()
        val intent = Intent("x")
        val ok = TaskCompletionSource<Void>()
        r_2(2, object : IntentHandler() { override fun handleIntent(i: Intent) { handled += i } }, intent, ok).run()
        assertEquals(listOf(intent), handled)
        assertTrue(ok.task.isComplete)

        val failing = TaskCompletionSource<Void>()
        val thrown = runCatching {
            r_2(2, object : IntentHandler() { override fun handleIntent(i: Intent) = throw IllegalStateException() }, intent, failing).run()
        }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
        assertTrue(failing.task.isComplete)
    }
}
