/*
 * Wraps newer platform setters behind static methods. These set a notification delegate, an audio
 * capture policy, navigation-bar contrast, system gesture insets and a WebView render-process
 * client, and store styleable attribute data for a coordinator layout.
 */
package androidx.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.applovin.sdk.R;

public final class y_2 {
    public static void c(NotificationManager notificationManager) {
        // Hands notification delegation to a fixed package name given as a literal.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void d(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    /** Turns on navigation bar contrast enforcement for the window. */
    public static void e(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void f(WindowInsets.Builder builder, Insets insets) {
        // Sets the ordinary system gesture insets on the builder; it does not set the mandatory
        // ones.
        builder.setSystemGestureInsets(insets);
    }

    public static void g(WebView webView) {
        // Passing null clears any render-process client set earlier.
        webView.setWebViewRenderProcessClient(null);
    }

    public static void h(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attrSet, TypedArray typedArray) {
        // Uses the library's coordinatorLayoutStyle attribute as the default style attribute and 0
        // as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attrSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
