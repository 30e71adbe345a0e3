/*
 * Serializes the task's JSON and marks matching registered views as not visible. It sends the
 * hierarchy to each of those views through NativeBridge, but only once per view, when its
 * visibility changes.
 */
package visibility;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

import tracking.TrackedView;

import bridge.NativeBridge;
import bridge.ViewRegistry;

import adstate.AdViewState;

public final class HideNativeViewTask extends ViewStateTask {

    @Override
    public final Object doInBackground(Object[] params) {
        // This always serializes, with no comparison to an earlier value, so onPostExecute always
        // receives a non-null string.
        return this.json.toString();
    }

    // Marks the matching views as not visible and pushes the hierarchy to the bridge.
    @Override
    public final void onPostExecute(String str) {
        ViewRegistry viewRegistry = ViewRegistry.instance;
        if (viewRegistry != null) {
            for (TrackedView trackedView : Collections.unmodifiableCollection(viewRegistry.views)) {
                if (this.viewIds.contains(trackedView.viewId)) {
                    AdViewState adViewState = trackedView.adState;
                    long stateTimestamp = adViewState.timestamp;
                    // Tasks older than the view's state are skipped. For example, a task timestamp
                    // of 100 against a state timestamp of 120 changes nothing, while 120 against
                    // 120 proceeds.
                    if (this.timestamp >= stateTimestamp) {
                        AdViewState.AdVisibility adVisibility = adViewState.visibility;
                        AdViewState.AdVisibility notVisible = AdViewState.AdVisibility.AD_STATE_NOTVISIBLE;
                        // The bridge is called only when visibility actually changes, so repeated
                        // hides of an already hidden view send nothing.
                        if (adVisibility != notVisible) {
                            adViewState.visibility = notVisible;
                            NativeBridge nativeBridge = NativeBridge.instance;
                            nativeBridge.callNative(adViewState.getBridgeTarget(), "setNativeViewHierarchy", str, adViewState.nativeView);
                        }
                    }
                }
            }
        }
        // The base class's post step runs in every case, including when the registry is null or no
        // view matched.
        super.onPostExecute(str);
    }

    protected HideNativeViewTask(Object payloadHolder, Collection<String> viewIds, JSONObject json, long timestamp) {
        super(payloadHolder, viewIds, json, timestamp);
    }
}
