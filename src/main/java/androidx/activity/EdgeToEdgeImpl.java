/*
 * Declares the edge-to-edge contract: one call that takes only a window, and one that takes
 * separate styles for the status and navigation bars, the window, a view and two boolean flags.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    void e(Window window);

    /**
     * The two styles are passed in the order status bar, then navigation bar; the two booleans
     * come last.
     */
    void h(SystemBarStyle styleStatusBar, SystemBarStyle styleNavigationBar, Window window, View view, boolean isViewLightMode, boolean systemWindowsDark);
}
