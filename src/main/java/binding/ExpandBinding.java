/*
 * Keeps the panel views of the floating quick ball: a CardView body, a BoostSeekBarNew, an open
 * text, min and max labels, and two plain Views, viewMin and viewMax. It only stores what its
 * constructor receives and returns the ConstraintLayout root from getRoot.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import evbetra.app.reloudly.custom.BoostSeekBarNew;

/** Views of layout_floating_expanded, the quick ball's panel; SoundService looks them up and builds this. */
public final class ExpandBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final CardView cvExpanded;

    /**
     * The only adjustable control in this panel. The txtMin/txtMax labels and the viewMin/viewMax
     * Views are separate references with no link to its range here.
     */
    public final BoostSeekBarNew seekBarBoost;

    public final MaterialTextView tvOpen;

    public final MaterialTextView txtMax;

    public final MaterialTextView txtMin;

    public final View viewMax;

    public final View viewMin;

    public ExpandBinding(ConstraintLayout rootView, CardView cvExpanded, BoostSeekBarNew seekBarBoost,
            MaterialTextView tvOpen, MaterialTextView txtMax, MaterialTextView txtMin, View viewMax,
            View viewMin) {
        this.rootView = rootView;
        this.cvExpanded = cvExpanded;
        this.seekBarBoost = seekBarBoost;
        this.tvOpen = tvOpen;
        this.txtMax = txtMax;
        this.txtMin = txtMin;
        this.viewMax = viewMax;
        this.viewMin = viewMin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
