// Stand-in for the ad SDK's closeable that holds nothing: close() does nothing.
package ads.banner;

public class NoOpCloseable implements CloseableResource {
    @Override
    public void close() {
    }
}
