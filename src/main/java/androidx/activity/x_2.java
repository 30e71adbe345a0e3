package androidx.activity;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;

public final class x_2 {
    /** Turns off status bar contrast enforcement for the window. */
    public static void e(Window window) {
        // Applies to this window only.
        window.setStatusBarContrastEnforced(false);
    }

    public static void f(WindowInsets.Builder builder, Insets insets) {
        // Sets only the mandatory gesture insets. Other inset types in the builder are unchanged.
        builder.setMandatorySystemGestureInsets(insets);
    }
}
