/*
 * Supplies a new ColorDrawable filled with the requested colour on each call.
 */
package ads.banner;

import android.graphics.drawable.ColorDrawable;

public final class ColorDrawableFactory implements DrawableProvider {
    @Override
    public ColorDrawable getDrawable(int color) {
        return new ColorDrawable(color);
    }
}
