// Stand-in for the ad-measurement SDK's bridge to its script side: keeps each call it is handed.
package bridge;

import java.util.ArrayList;
import java.util.List;

public class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    public final List<Object[]> calls = new ArrayList<>();

    public void callNative(Object target, String method, String json, Object nativeView) {
        calls.add(new Object[]{target, method, json, nativeView});
    }
}
