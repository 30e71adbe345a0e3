// Stand-in for the ad SDK's bundled media source: only its period key type is used.
package t6;

public class StreamSource {
    public static class PeriodKey {
    }
}
