// Stand-in for the ad SDK's VisibilityTracker (banner renderer part), with its shared default.
package tracking;

public class VisibilityTracker {
    public static final VisibilityTracker DEFAULT = new VisibilityTracker();
}
