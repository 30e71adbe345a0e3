// Stand-in for the ad SDK's banner feature flags, each with its default value.
package flags;

public enum BannerFlags {
    TAP_BEACONS_ENABLED(false),
    VISIBILITY_BEACONS_ENABLED(false),
    LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED(false),
    IGNORE_ACTION_MENU_ITEMS_ENABLED(false),
    HYPHENATION_SUPPORT_ENABLED(true),
    VISUAL_ERRORS_ENABLED(false),
    ACCESSIBILITY_ENABLED(true),
    VIEW_POOL_ENABLED(true),
    VIEW_POOL_PROFILING_ENABLED(false),
    VIEW_POOL_OPTIMIZATION_DEBUG(false),
    RESOURCE_CACHE_ENABLED(true),
    MULTIPLE_STATE_CHANGE_ENABLED(false),
    COMPLEX_REBIND_ENABLED(false);

    private final boolean defaultValue;

    BannerFlags(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }
}
