package androidx.activity;

import android.view.View;
import android.view.Window;

public interface d0_2 {
    void e(Window window);

    /**
     * Parameter order is the status bar style, then the navigation bar style, then the window and
     * its view.
     */
    void h(q0_2 styleStatusBar, q0_2 styleNavigationBar, Window window, View view, boolean isViewLightMode, boolean systemWindowsDark);
}
