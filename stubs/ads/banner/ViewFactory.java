// Stand-in for the ad SDK's ViewFactory (banner renderer part).
package ads.banner;

public class ViewFactory {
}
