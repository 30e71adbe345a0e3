// Stand-in for the ad SDK's ActionHandler (banner renderer part), with its shared default.
package ads.banner;

public class ActionHandler {
    public static final ActionHandler DEFAULT = new ActionHandler();
}
