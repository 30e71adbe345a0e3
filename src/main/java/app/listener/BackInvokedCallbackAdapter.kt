/*
 * Wraps a no-argument lambda as an OnBackInvokedCallback, invoking it on each back event.
 */
package app.listener

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(private val callback: () -> Unit) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        callback.invoke()
    }
}
