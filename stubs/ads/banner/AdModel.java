// Stand-in for the ad SDK's AdModel (banner renderer part), with its shared default.
package ads.banner;

public class AdModel {
    public static final AdModel DEFAULT = new AdModel();
}
