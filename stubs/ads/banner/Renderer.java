// Stand-in for the ad SDK's Renderer (banner renderer part), with its shared default.
package ads.banner;

public class Renderer {
    public static final Renderer DEFAULT = new Renderer();
}
