package runtime;

import java.lang.reflect.Method;

/** Platform strategy; the base one adds a suppressed exception where Throwable supports it. */
public class PlatformImplementations {
    private static final Method ADD_SUPPRESSED = findAddSuppressed();

    private static Method findAddSuppressed() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        if (ADD_SUPPRESSED != null) {
            try {
                ADD_SUPPRESSED.invoke(cause, exception);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }
}
