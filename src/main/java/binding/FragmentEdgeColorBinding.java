/*
 * Holds the edge-color screen's views under a NestedScrollView root. These are a ConstraintLayout
 * for adding an exclusive theme, an ad frame, RecyclerViews for a color library and for exclusive
 * themes, and two switches for edge lightning and overlay. Every reference comes from the
 * constructor unchanged.
 */
package binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_edge_color that EdgeColorFragment works with.
 */
public final class FragmentEdgeColorBinding implements ViewBinding {

    public final NestedScrollView rootView;

    public final ConstraintLayout addExclusiveTheme;

    public final FrameLayout flAdMobBanner;

    public final RecyclerView recyclerviewColorLib;

    public final RecyclerView recyclerviewExclusiveTheme;

    /**
     * This switch and the switchEdgeLightning in EdgeBorderBinding are separate fields in separate
     * bindings; nothing in either class keeps them in sync.
     */
    public final SwitchCompat switchEdgeLightning;

    public final SwitchCompat switchOverlay;

    public FragmentEdgeColorBinding(NestedScrollView rootView, ConstraintLayout addExclusiveTheme, FrameLayout flAdMobBanner,
                                    RecyclerView recyclerviewColorLib, RecyclerView recyclerviewExclusiveTheme,
                                    SwitchCompat switchEdgeLightning, SwitchCompat switchOverlay) {
        this.rootView = rootView;
        this.addExclusiveTheme = addExclusiveTheme;
        this.flAdMobBanner = flAdMobBanner;
        this.recyclerviewColorLib = recyclerviewColorLib;
        this.recyclerviewExclusiveTheme = recyclerviewExclusiveTheme;
        this.switchEdgeLightning = switchEdgeLightning;
        this.switchOverlay = switchOverlay;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
