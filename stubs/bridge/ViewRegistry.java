// Stand-in for the ad-measurement SDK's registry of tracked views (null until an SDK session sets it).
package bridge;

import java.util.ArrayList;
import java.util.Collection;

import tracking.TrackedView;

public class ViewRegistry {
    public static ViewRegistry instance;

    public final Collection<TrackedView> views = new ArrayList<>();

    public Collection<TrackedView> getTrackedViews() {
        return views;
    }
}
