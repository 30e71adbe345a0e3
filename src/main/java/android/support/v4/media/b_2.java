package android.support.v4.media;

import ads.banner.StateListener;
import binding.ViewState;

public final class b_2 implements StateListener {
    @Override
    public void onStateChanged(ViewState widgetState) {
    }
}
