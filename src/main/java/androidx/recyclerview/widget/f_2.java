package androidx.recyclerview.widget;

import android.graphics.drawable.ColorDrawable;

import ads.banner.DrawableProvider;

public final class f_2 implements DrawableProvider {
    @Override
    public ColorDrawable getDrawable(int color) {
        return new ColorDrawable(color);
    }
}
