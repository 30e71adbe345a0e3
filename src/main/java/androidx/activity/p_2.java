/*
 * Gathers thin static wrappers over newer platform calls. They build a package-query flag set,
 * narrow an Object to a back-invoked callback, and register that callback with a dispatcher.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class p_2 {
    public static PackageManager.ResolveInfoFlags b() {
        return PackageManager.ResolveInfoFlags.of(131072L);
    }

    public static OnBackInvokedCallback c(Object callback) {
        // Throws ClassCastException if the object does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static void f(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Registers with priority 0, the first argument of registerOnBackInvokedCallback.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
