/*
 * A Visitor that is handed a root view, a ViewabilityProvider, JSON state and a deep flag.
 */
package walker;

import android.view.View;

import org.json.JSONObject;

import viewability.ViewabilityProvider;
import viewability.Visitor;

public interface ViewVisitor extends Visitor {
    void visit(View root, ViewabilityProvider provider, JSONObject state, boolean deep);
}
