/*
 * Pushes a new native-view summary to matching registered views and marks them visible. It does
 * this only when the summary JSON has changed. doInBackground compares the task's JSON with the
 * one stored in the shared ResultPayload; if they differ, it stores the new one and returns its
 * text. onPostExecute then sends that text through NativeBridge to each view whose state is not
 * newer than the task.
 */
package visibility;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

import tracking.TrackedView;

import bridge.NativeBridge;
import bridge.ViewRegistry;

import adstate.AdViewState;

import payload.ResultPayload;

import util.JsonComparator;

public final class ShowNativeViewTask extends ViewStateTask {

    // Returns null when the summary is unchanged, otherwise stores and serializes the new one.
    @Override
    public final Object doInBackground(Object[] params) {
        // payloadHolder is cast here; the constructor takes a ResultPayload, so the cast holds for
        // tasks built through it.
        ResultPayload newNativeViewSummary = (ResultPayload) this.payloadHolder;
        JSONObject json = this.json;
        if (JsonComparator.areEqual(json, newNativeViewSummary.json)) {
            return null;
        }
        // The new JSON is stored before the post step runs, so a later task carrying equal JSON
        // returns null and sends nothing.
        newNativeViewSummary.json = json;
        return json.toString();
    }

    @Override
    public final void onPostExecute(String str) {
        // A null result from an unchanged summary fails this check, so no view is touched, but the
        // base post step still runs.
        if (!TextUtils.isEmpty(str)) {
            ViewRegistry viewRegistry = ViewRegistry.instance;
            if (viewRegistry != null) {
                for (TrackedView trackedView : Collections.unmodifiableCollection(viewRegistry.views)) {
                    if (this.viewIds.contains(trackedView.viewId)) {
                        AdViewState adViewState = trackedView.adState;
                        // A task whose timestamp is below the view's state timestamp is skipped.
                        // Equal timestamps still update the view.
                        if (this.timestamp >= adViewState.timestamp) {
                            // Visibility is set without checking its current value, so every
                            // matching view receives the hierarchy whenever the summary changed.
                            adViewState.visibility = AdViewState.AdVisibility.AD_STATE_VISIBLE;
                            NativeBridge nativeBridge = NativeBridge.instance;
                            nativeBridge.callNative(adViewState.getBridgeTarget(), "setNativeViewHierarchy", str, adViewState.nativeView);
                        }
                    }
                }
            }
        }
        super.onPostExecute(str);
    }

    protected ShowNativeViewTask(ResultPayload payload, Collection<String> viewIds, JSONObject json, long timestamp) {
        super(payload, viewIds, json, timestamp);
    }
}
