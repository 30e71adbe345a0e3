/*
 * Provider contract: getOutputDeviceInfo gives a view's JSON, and visit hands a view to a Visitor.
 */
package viewability;

import android.view.View;

import org.json.JSONObject;

public interface ViewabilityProvider {
    JSONObject getOutputDeviceInfo(View view);

    void visit(View view, JSONObject state, Visitor visitor, boolean isRoot, boolean deep);
}
