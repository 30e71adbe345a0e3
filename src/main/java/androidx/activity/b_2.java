package androidx.activity;

import ads.banner.VisibilityCallback;

public final class b_2 implements VisibilityCallback {
    @Override
    public void onVisible() {
    }

    @Override
    public void onHidden() {
    }
}
