// Stand-in for the ad-measurement SDK's holder of the last native view summary.
package payload;

import org.json.JSONObject;

public class ResultPayload {
    public JSONObject json;
}
