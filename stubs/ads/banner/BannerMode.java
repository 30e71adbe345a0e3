// Stand-in for the ad SDK's BannerMode (banner renderer part), with its shared default.
package ads.banner;

public class BannerMode {
    public static final BannerMode DEFAULT = new BannerMode();
}
