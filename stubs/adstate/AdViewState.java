// Stand-in for the ad-measurement SDK's per-view ad state.
package adstate;

public class AdViewState {
    public enum AdVisibility {
        AD_STATE_VISIBLE, AD_STATE_NOTVISIBLE
    }

    public long timestamp;
    public AdVisibility visibility;
    public Object nativeView;
    private final Object bridgeTarget;

    public AdViewState(Object bridgeTarget) {
        this.bridgeTarget = bridgeTarget;
    }

    public Object getBridgeTarget() {
        return bridgeTarget;
    }
}
