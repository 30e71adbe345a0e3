// Stand-in for the ad SDK's ClickUrlHandler (banner renderer part), with its shared default.
package clicks;

public class ClickUrlHandler {
    public static final ClickUrlHandler DEFAULT = new ClickUrlHandler();
}
