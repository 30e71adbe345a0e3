package ads.banner;

import binding.ViewState;

@Deprecated
public interface StateListener {
    /**
     * A single shared instance; every BannerConfig uses it as clickListener.
     */
    android.support.v4.media.b_2 DEFAULT_LISTENER = new android.support.v4.media.b_2();

    void onStateChanged(ViewState widgetState);
}
