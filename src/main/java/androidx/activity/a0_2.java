/*
 * Holds two static helpers: one creates a builder for precomputed-text parameters from a paint
 * object, and the other writes a fixed cutout mode into window layout parameters.
 */
package androidx.activity;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public final class a0_2 {
    public static PrecomputedText.Params.Builder f(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    /**
     * Overwrites any cutout mode already set with the fixed value 3; the change shows only once
     * the parameters are applied to a window.
     */
    public static void j(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
