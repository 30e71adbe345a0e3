// Stand-in for the ad SDK's bundled media-source registry: its event dispatcher and forwarding listener.
package v5;

import t6.StreamSource;

public class SourceRegistry {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static class EventDispatcher {
        public void dispatchError(int windowIndex, StreamSource.PeriodKey periodKey, Exception error) {
        }
    }

    public static class ForwardingListener {
        public final SourceRegistry outer;

        public ForwardingListener(SourceRegistry outer) {
            this.outer = outer;
        }
    }
}
