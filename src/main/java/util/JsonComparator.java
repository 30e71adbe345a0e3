package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonComparator {
    /** A view frame as JSON: x, y, width and height. */
    public static JSONObject createJsonObject(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite double.
        }
        return json;
    }

    /** Two nulls are equal; otherwise both must hold the same keys with equal values. */
    public static boolean areEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object va = a.opt(key);
            Object vb = b.opt(key);
            if (va instanceof JSONObject && vb instanceof JSONObject) {
                if (!areEqual((JSONObject) va, (JSONObject) vb)) {
                    return false;
                }
            } else if (vb == null || !String.valueOf(va).equals(String.valueOf(vb))) {
                return false;
            }
        }
        return true;
    }
}
