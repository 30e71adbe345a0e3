/*
 * Declares a shared no-op closeable default for implementers to use.
 */
package ads.banner;

import java.io.Closeable;

public interface CloseableResource extends AutoCloseable, Closeable {
    NoOpCloseable DEFAULT = new NoOpCloseable();
}
