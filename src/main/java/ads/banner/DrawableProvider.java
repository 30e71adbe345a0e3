/*
 * Supplies colour drawables, with a shared factory default for callers.
 */
package ads.banner;

import android.graphics.drawable.ColorDrawable;

public interface DrawableProvider {
    ColorDrawableFactory FACTORY = new ColorDrawableFactory();

    ColorDrawable getDrawable(int color);
}
