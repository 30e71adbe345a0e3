/*
 * Stores the edge-lightning screen's two tab buttons, their container, a ScrollView and the
 * FragmentContainerView for the child page, with an int variant. Unlike the other bindings, the
 * root is a plain View, so getRoot promises no layout class and callers needing a container type
 * must cast.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_edge_lightning: the COLOR/BORDER buttons and the nested host. variant tells
 * the layout variants apart.
 */
public final class FragmentEdgeLightningBinding implements ViewBinding {

    /**
     * Stored only; no code in this class branches on it.
     */
    public final int variant;

    public final View root;

    public final View btnBorder;

    public final View btnColor;

    public final ConstraintLayout clBtnContainer;

    public final ScrollView scrollView;

    public final FragmentContainerView switchEdgeHostFragment;

    public FragmentEdgeLightningBinding(View root, View btnBorder, View btnColor, ConstraintLayout clBtnContainer,
                                     ScrollView scrollView, FragmentContainerView switchEdgeHostFragment, int variant) {
        this.root = root;
        this.btnBorder = btnBorder;
        this.btnColor = btnColor;
        this.clBtnContainer = clBtnContainer;
        this.scrollView = scrollView;
        this.switchEdgeHostFragment = switchEdgeHostFragment;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
