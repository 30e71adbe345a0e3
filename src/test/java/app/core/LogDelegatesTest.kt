/*
 * Each LogDelegates construction must add one entry to LoggerRegistry.delegates, counted from the
 * size before.
 */
package app.core

import logging.LoggerRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

class LogDelegatesTest {
    @Test
    fun eachInstanceRegistersADelegate() {
        val before = LoggerRegistry.delegates.size
        LogDelegates(); LogDelegates()
        assertEquals(before + 2, LoggerRegistry.delegates.size)
    }
}
