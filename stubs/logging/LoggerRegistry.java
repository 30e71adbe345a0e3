// Stand-in for the ad SDK's logger registry: keeps every registered delegate.
package logging;

import java.util.ArrayList;
import java.util.List;

public final class LoggerRegistry {
    public static final List<Object> delegates = new ArrayList<>();

    public static synchronized void register(Object delegate) {
        delegates.add(delegate);
    }
}
