// Stand-in for the SDK's view helpers used by every binding: a child view by id, and the Application of a context.
package com.zipoapps.premiumhelper.util;

import android.app.Application;
import android.content.Context;
import android.view.View;
import androidx.viewbinding.ViewBindings;

public class n_2 {
    public static <T extends View> T y(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Argument check: throws IllegalArgumentException when false. */
    public static void o(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static Application z(Context context) {
        return (Application) context.getApplicationContext();
    }
}
