// Stand-in for the ad SDK's action settings; only the visitor type and its default are used.
package settings;

public class ActionSettings {
    public static class Visitor {
        public static final Visitor DEFAULT = new Visitor();
    }
}
