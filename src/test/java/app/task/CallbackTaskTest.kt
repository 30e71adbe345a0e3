/*
 * Checks that CallbackTask runs its lambda once per runAction and returns -1L from it. It also
 * checks that the task keeps its name and cancelable flag.
 */
package app.task

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CallbackTaskTest {
    @Test
    fun runsTheCallbackOnceAndAsksForNoReschedule() {
        var runs = 0
        val task = CallbackTask("t") { runs++ }
        assertEquals(-1L, task.runAction())
        assertEquals(1, runs)
        assertEquals("t", task.name)
        assertTrue(task.cancelable)
    }
}
