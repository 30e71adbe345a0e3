package ads.banner;

public interface VisibilityCallback {
    /**
     * A single shared instance; every BannerConfig uses it as closeHandler.
     */
    androidx.activity.b_2 DEFAULT_CALLBACK = new androidx.activity.b_2();

    void onVisible();

    void onHidden();
}
