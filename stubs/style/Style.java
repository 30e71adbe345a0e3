// Stand-in for the ad SDK's Style (banner renderer part), with its shared default.
package style;

public class Style {
    public static final Style DEFAULT = new Style();
}
