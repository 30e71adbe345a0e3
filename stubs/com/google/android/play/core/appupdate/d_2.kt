// Renamed coroutine builder as the code calls it: d_2.Z(scope, context, start, block, mask) is
// kotlinx.coroutines' launch (null context/start = the defaults); t(context, cause) is its cancel of a
// context's Job; j(message, error) logs an error.
package com.google.android.play.core.appupdate

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object d_2 {
    @JvmStatic
    fun Z(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun t(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    @JvmStatic
    fun j(message: String, error: Throwable) {
        Log.e("d_2", message, error)
    }
}
