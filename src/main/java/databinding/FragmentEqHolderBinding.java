/*
 * Plain view holder for the equaliser-holder page: the constructor stores the five references
 * unchanged, and getRoot returns the ScrollView passed as rootView.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Views of fragment_eq_holder; EqHolderFragment looks them up and builds this. */
public final class FragmentEqHolderBinding implements ViewBinding {

    public final ScrollView rootView;

    public final MaterialButton btnAdvanceEq;

    public final MaterialButton btnBasicEq;

    public final FrameLayout flAdMobBanner;

    /**
     * Passed separately from rootView; the constructor does not check whether the two refer to the
     * same view.
     */
    public final ScrollView scrollView;

    public FragmentEqHolderBinding(ScrollView rootView, MaterialButton btnAdvanceEq, MaterialButton btnBasicEq,
            FrameLayout flAdMobBanner, ScrollView scrollView) {
        this.rootView = rootView;
        this.btnAdvanceEq = btnAdvanceEq;
        this.btnBasicEq = btnBasicEq;
        this.flAdMobBanner = flAdMobBanner;
        this.scrollView = scrollView;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers need no cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
