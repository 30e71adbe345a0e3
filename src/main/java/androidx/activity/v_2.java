package androidx.activity;

import android.media.session.MediaSessionManager;
import android.view.WindowManager;

/**
 * Provides static helpers that write a cutout mode into window layout parameters, either a fixed
 * one or one the caller chooses, and construct a media session user record.
 */
public final class v_2 {
    public static void c(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void d(WindowManager.LayoutParams layoutParams, int i10) {
        // Takes any int without checking it; the platform reads it only when the parameters are
        // applied.
        layoutParams.layoutInDisplayCutoutMode = i10;
    }

    public static void e(String str, int i10, int i11) {
        new MediaSessionManager.RemoteUserInfo(str, i10, i11);
    }
}
