/*
 * Immutable settings bundle for banner rendering, built through the nested Builder. The
 * constructor fixes the mode, renderer, drawable provider, listeners, trackers, handlers and a
 * zero visibility ratio to shared defaults, and stores every other value exactly as passed.
 * Builder.build() creates a new loader wrapper, view factory, logger, settings, recycler and view
 * pool on each call. It substitutes defaults for a missing ad model or style, and passes the
 * feature flags read from BannerFlags defaults.
 */
package ads.banner;

import com.yandex.mobile.ads.impl.xx;

import flags.BannerFlags;
import recycling.LegacyRecycler;
import recycling.ViewPool;
import beacons.Beacon;
import style.Style;
import loading.LoaderImpl;
import resources.ResourceLoader;
import tracking.TapTracker;
import tracking.VisibilityTracker;
import logging.Logger;
import logging.LoggerImpl;
import settings.ActionSettings;
import settings.Settings;
import clicks.ClickUrlHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BannerConfig {
    public final ResourceLoader loader;
    public final ViewFactory viewFactory;
    public final BannerMode mode;
    public final Renderer renderer;
    public final Style defaultStyle;
    public final Map<String, Style> styles;
    public final Logger logger;
    public final DrawableProvider drawableCache;
    public final Settings settings;
    public final ActionHandler actionHandler;
    public final boolean tapBeaconsEnabled;
    public final boolean visibilityBeaconsEnabled;
    public final boolean longTapPassToChild;
    public final boolean ignoreActionMenuItems;
    public final boolean hyphenationEnabled;
    public final boolean visualErrorsEnabled;
    public final boolean accessibilityEnabled;
    public final boolean viewPoolEnabled;
    public final boolean viewPoolProfiling;
    public final boolean viewPoolOptimizationDebug;
    public final boolean resourceCacheEnabled;
    public final boolean multipleStateChange;
    public final boolean bindingLegacy;
    public final boolean complexRebindEnabled;
    /**
     * Deprecated, but still filled by build() with a new LegacyRecycler, alongside viewPool.
     */
    @Deprecated
    public final LegacyRecycler legacyRecycler;
    public final ViewPool viewPool;
    public final AdModel lifecycle;
    public final List<Beacon> adBeacons;
    public final RefreshListener refreshListener;
    public final StateListener clickListener;
    public final ActionSettings.Visitor visitor;
    public final TapTracker tapTracker;
    public final VisibilityTracker visibilityTracker;
    public final VisibilityCallback closeHandler;
    /**
     * Always 0.0f, because the constructor hard-codes it and takes no parameter for it.
     */
    public final float minVisibleRatio;
    public final ClickUrlHandler clickUrlHandler;

    /**
     * Arguments are positional, and visualErrorsEnabled comes before hyphenationEnabled, unlike
     * the field order, so any caller must match this order exactly. The beacons list and styles
     * map are stored as references and are not copied, so later changes to them show through this
     * config.
     */
    public BannerConfig(LoaderImpl loader, ViewFactory factory, LoggerImpl logger, AdModel model, ArrayList beacons, Style defaultStyle, HashMap styles, Settings settings, LegacyRecycler recycler, ViewPool pool, boolean tapBeaconsEnabled, boolean visibilityBeaconsEnabled, boolean longTapPassToChild, boolean ignoreActionMenuItems, boolean visualErrorsEnabled, boolean hyphenationEnabled, boolean accessibilityEnabled, boolean viewPoolEnabled, boolean viewPoolProfiling, boolean viewPoolOptimizationDebug, boolean resCacheEnabled, boolean multipleStateChange, boolean complexRebindEnabled) {
        this.mode = BannerMode.DEFAULT;
        this.renderer = Renderer.DEFAULT;
        this.drawableCache = DrawableProvider.FACTORY;
        // Always false; no parameter can change it.
        this.bindingLegacy = false;
        this.refreshListener = RefreshListener.DEFAULT;
        this.clickListener = StateListener.DEFAULT_LISTENER;
        this.visitor = ActionSettings.Visitor.DEFAULT;
        this.tapTracker = TapTracker.DEFAULT;
        this.visibilityTracker = VisibilityTracker.DEFAULT;
        this.closeHandler = VisibilityCallback.DEFAULT_CALLBACK;
        this.clickUrlHandler = ClickUrlHandler.DEFAULT;
        this.actionHandler = ActionHandler.DEFAULT;
        this.minVisibleRatio = 0.0f;
        // Every value below this point comes from the caller, and every value above it is a fixed
        // default.
        this.loader = loader;
        this.viewFactory = factory;
        this.logger = logger;
        this.lifecycle = model;
        this.adBeacons = beacons;
        this.defaultStyle = defaultStyle;
        this.styles = styles;
        this.settings = settings;
        this.tapBeaconsEnabled = tapBeaconsEnabled;
        this.visibilityBeaconsEnabled = visibilityBeaconsEnabled;
        this.longTapPassToChild = longTapPassToChild;
        this.ignoreActionMenuItems = ignoreActionMenuItems;
        this.hyphenationEnabled = hyphenationEnabled;
        this.visualErrorsEnabled = visualErrorsEnabled;
        this.accessibilityEnabled = accessibilityEnabled;
        this.multipleStateChange = multipleStateChange;
        this.complexRebindEnabled = complexRebindEnabled;
        this.viewPoolEnabled = viewPoolEnabled;
        this.viewPoolProfiling = viewPoolProfiling;
        this.viewPoolOptimizationDebug = viewPoolOptimizationDebug;
        this.resourceCacheEnabled = resCacheEnabled;
        this.legacyRecycler = recycler;
        this.viewPool = pool;
    }

    public static final class Builder {
        public final ResourceLoader adLoader;
        public AdModel adModel;
        /**
         * The same list instance is handed to every config built from this builder, so beacons
         * added after build() also appear in configs built earlier.
         */
        public final ArrayList beacons = new ArrayList();
        /**
         * These flag fields are final and read from BannerFlags defaults when the builder is
         * created, so each built config carries those default values.
         */
        public final boolean tapBeaconsEnabled = BannerFlags.TAP_BEACONS_ENABLED.getDefaultValue();
        public final boolean visibilityBeaconsEnabled = BannerFlags.VISIBILITY_BEACONS_ENABLED.getDefaultValue();
        public final boolean longTapPassToChild = BannerFlags.LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED.getDefaultValue();
        public final boolean ignoreActionMenuItems = BannerFlags.IGNORE_ACTION_MENU_ITEMS_ENABLED.getDefaultValue();
        public final boolean hyphenationEnabled = BannerFlags.HYPHENATION_SUPPORT_ENABLED.getDefaultValue();
        public final boolean visualErrorsEnabled = BannerFlags.VISUAL_ERRORS_ENABLED.getDefaultValue();
        public final boolean accessibilityEnabled = BannerFlags.ACCESSIBILITY_ENABLED.getDefaultValue();
        public final boolean viewPoolEnabled = BannerFlags.VIEW_POOL_ENABLED.getDefaultValue();
        public final boolean viewPoolProfiling = BannerFlags.VIEW_POOL_PROFILING_ENABLED.getDefaultValue();
        public final boolean viewPoolOptimizationDebug = BannerFlags.VIEW_POOL_OPTIMIZATION_DEBUG.getDefaultValue();
        public final boolean resourceCacheEnabled = BannerFlags.RESOURCE_CACHE_ENABLED.getDefaultValue();
        public final boolean multipleStateChange = BannerFlags.MULTIPLE_STATE_CHANGE_ENABLED.getDefaultValue();
        public final boolean complexRebindEnabled = BannerFlags.COMPLEX_REBIND_ENABLED.getDefaultValue();
        public Style style;

        /**
         * The loader is kept as is and wrapped in a new LoaderImpl on every build().
         */
        public Builder(xx loader) {
            this.adLoader = loader;
        }

        /**
         * A null adModel becomes AdModel.DEFAULT and a null style becomes Style.DEFAULT. The
         * styles map always starts empty, and each call creates new service objects rather than
         * reusing earlier ones.
         */
        public BannerConfig build() {
            return new BannerConfig(
                    new LoaderImpl(adLoader),
                    new ViewFactory(),
                    new LoggerImpl(),

                    adModel != null ? adModel : AdModel.DEFAULT,
                    beacons,
                    style != null ? style : Style.DEFAULT,
                    new HashMap<String, Style>(),

                    new Settings(),
                    new LegacyRecycler(),
                    new ViewPool(),

                    tapBeaconsEnabled,
                    visibilityBeaconsEnabled,
                    longTapPassToChild,
                    ignoreActionMenuItems,
                    visualErrorsEnabled,
                    hyphenationEnabled,
                    accessibilityEnabled,
                    viewPoolEnabled,
                    viewPoolProfiling,
                    viewPoolOptimizationDebug,
                    resourceCacheEnabled,
                    multipleStateChange,
                    complexRebindEnabled);
        }
    }
}
