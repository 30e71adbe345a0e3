// Stand-in for the ad-measurement SDK's tracked ad view: the view, its id and its ad state.
package tracking;

import android.view.View;

import java.lang.ref.WeakReference;

import adstate.AdViewState;

public class TrackedView {
    public final WeakReference<View> view;
    public final String viewId;
    public final AdViewState adState;

    public TrackedView(View view, String viewId, AdViewState adState) {
        this.view = new WeakReference<>(view);
        this.viewId = viewId;
        this.adState = adState;
    }
}
