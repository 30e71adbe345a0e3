/*
 * Viewability provider that reports output-device status and walks the windows of tracked views.
 * getOutputDeviceInfo classifies the device by UI mode and marks noOutputDevice only on a
 * television whose output device was not detected. visit collects the distinct root views of
 * tracked views that are visible. It sorts them by ascending Z and passes each one, together with
 * the delegate, to the visitor.
 */
package viewability;

import android.app.UiModeManager;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.PlatformHelpers;
import bridge.ViewRegistry;
import session.DeviceType;
import session.OutputDeviceState;
import tracking.TrackedView;
import util.JsonComparator;
import util.OutputDeviceHolder;
import walker.ViewVisitor;

public final class ViewabilityCollector implements ViewabilityProvider {

    public final ViewabilityProvider delegate;

    public ViewabilityCollector(ChildViewProvider provider) {
        delegate = provider;
    }

    @Override
    public JSONObject getOutputDeviceInfo(View view) {
        // Only the noOutputDevice key is added on top of what this helper returns.
        JSONObject deviceInfo = JsonComparator.createJsonObject(0, 0, 0, 0);
        UiModeManager uiModeManager = PlatformHelpers.uiModeManager;
        DeviceType deviceType;
        // Without a UiModeManager the device counts as OTHER, so noOutputDevice stays false.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            // 1 is a normal (handheld) UI mode, 4 is a television
            if (currentModeType == 1) {
                deviceType = DeviceType.MOBILE;
            } else if (currentModeType == 4) {
                deviceType = DeviceType.CTV;
            } else {
                deviceType = DeviceType.OTHER;
            }
        } else {
            deviceType = DeviceType.OTHER;
        }
        // the output device state is only taken into account on CTV devices
        OutputDeviceState outputDeviceState = deviceType == DeviceType.CTV ? OutputDeviceHolder.state : OutputDeviceState.UNKNOWN;
        // True only for NOT_DETECTED. A handheld always gets UNKNOWN and so false, while a
        // television in mode 4 with a NOT_DETECTED state gets true.
        boolean noOutputDevice = false;
        switch (outputDeviceState) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // If the put fails, the error is logged and the object is returned without the key.
        try {
            deviceInfo.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("ViewabilityCollector", "Error with setting output device status", e);
        }
        return deviceInfo;
    }

    @Override
    public void visit(View view, JSONObject state, Visitor visitor, boolean isRoot, boolean deep) {
        final ArrayList rootList = new ArrayList();
        final ViewRegistry registry = ViewRegistry.instance;
        // With no registry instance, rootList stays empty and the visitor is never called.
        if (registry != null) {
            Collection<TrackedView> uniqueViews = registry.getTrackedViews();

            // Identity comparison keeps each root distinct by reference, whatever its equals does,
            // and the capacity is sized for the number of tracked views.
            IdentityHashMap<View, View> visited = new IdentityHashMap<>(3 + (uniqueViews.size() * 2));
            for(TrackedView trackedView : uniqueViews) {
                View trackedViewView = trackedView.view.get();
                // Tracked entries whose view is no longer available are skipped.
                if(trackedViewView == null) continue;

                // visible only when attached and shown, and no view up the parent chain is fully transparent
                boolean isViewVisible = trackedViewView.isAttachedToWindow() && trackedViewView.isShown();
                View current = trackedViewView;
                // The walk stops at the first ancestor that is not a View, or at the first fully
                // transparent one.
                while (isViewVisible && current != null) {
                    if(current.getAlpha() == 0f) { isViewVisible = false; break; }
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View)parent : null;
                }

                if(!isViewVisible) continue;

                View rootView = trackedViewView.getRootView();
                if(rootView == null) continue;

                // Several tracked views in one window share a root, and that root is collected
                // only once.
                if(visited.containsKey(rootView)) continue;
                visited.put(rootView, rootView);

                // keep the roots ordered by ascending z
                float rootZ = rootView.getZ();
                // Insertion sort: start at the end and step back past roots with a strictly
                // greater Z. For example, existing Zs [0, 2] and a new Z of 1 give index 1, so the
                // order becomes [0, 1, 2]. Equal Zs keep their arrival order.
                int insertAtIndex = rootList.size();
                while(insertAtIndex > 0) {
                    if(!(((View) rootList.get(insertAtIndex - 1)).getZ() > rootZ)) {
                        break;
                    }
                    --insertAtIndex;
                }
                rootList.add(insertAtIndex, rootView);
            }
        }


        // Roots are visited back to front, lowest Z first. The visitor must be a ViewVisitor, or
        // the cast throws.
        for(Object entry : rootList) {
            View root = (View)entry;
            ViewabilityProvider p = (ViewabilityProvider)delegate;
            ((ViewVisitor)visitor).visit(root, p, state, deep);
        }
    }

}
