// Stand-in for the ad SDK's TapTracker (banner renderer part), with its shared default.
package tracking;

public class TapTracker {
    public static final TapTracker DEFAULT = new TapTracker();
}
