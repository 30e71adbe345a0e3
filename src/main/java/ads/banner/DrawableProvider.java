package ads.banner;

import android.graphics.drawable.ColorDrawable;

public interface DrawableProvider {
    /**
     * A single shared instance; every BannerConfig uses it as drawableCache.
     */
    androidx.recyclerview.widget.f_2 FACTORY = new androidx.recyclerview.widget.f_2();

    ColorDrawable getDrawable(int color);
}
