/*
 * Holds the equalizer screen's views under a ScrollView root. These are two BoostSeekBarNew
 * controls for bass and virtualizer, five EqSeekBar band sliders, an on/off switch, a save image,
 * a title text, two side images, an ad frame and a top ConstraintLayout. The constructor just
 * stores the fifteen references it is given, and getRoot returns the scroll view.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.reloudly.custom.BoostSeekBarNew;
import evbetra.app.speakerlouder90.ui.EqSeekBar;

/**
 * Binding of fragment_eq; EqualizerFragment looks the views up and builds it.
 */
public final class EqFragmentBinding implements ViewBinding {

    public final ScrollView rootView;
    public final BoostSeekBarNew boostBass;
    public final BoostSeekBarNew boostVirtualizer;
    /**
     * btnSave is a ShapeableImageView, not a Button; what a tap does depends on the listener the
     * caller attaches.
     */
    public final ShapeableImageView btnSave;
    public final FrameLayout flAdMob;
    public final ShapeableImageView ivLeftGif;
    public final ShapeableImageView ivRightGif;
    /**
     * Five band sliders, numbered 1 to 5 in their field names. This class records no frequency for
     * each, so band order depends only on how callers pair them with equalizer bands.
     */
    public final EqSeekBar seekEq1;
    public final EqSeekBar seekEq2;
    public final EqSeekBar seekEq3;
    public final EqSeekBar seekEq4;
    public final EqSeekBar seekEq5;
    /**
     * A MaterialTextView; there is no spinner widget in this binding.
     */
    public final MaterialTextView spinnerTitle;
    public final SwitchCompat switchEq;
    public final ConstraintLayout topLayout;

    public EqFragmentBinding(ScrollView rootView, BoostSeekBarNew boostBass, BoostSeekBarNew boostVirtualizer,
                             ShapeableImageView btnSave, FrameLayout flAdMob, ShapeableImageView ivLeftGif,
                             ShapeableImageView ivRightGif, EqSeekBar seekEq1, EqSeekBar seekEq2, EqSeekBar seekEq3,
                             EqSeekBar seekEq4, EqSeekBar seekEq5, MaterialTextView spinnerTitle, SwitchCompat switchEq,
                             ConstraintLayout topLayout) {
        this.rootView = rootView;
        this.boostBass = boostBass;
        this.boostVirtualizer = boostVirtualizer;
        this.btnSave = btnSave;
        this.flAdMob = flAdMob;
        this.ivLeftGif = ivLeftGif;
        this.ivRightGif = ivRightGif;
        this.seekEq1 = seekEq1;
        this.seekEq2 = seekEq2;
        this.seekEq3 = seekEq3;
        this.seekEq4 = seekEq4;
        this.seekEq5 = seekEq5;
        this.spinnerTitle = spinnerTitle;
        this.switchEq = switchEq;
        this.topLayout = topLayout;
    }

    @Override
    public final ScrollView getRoot() {
        return this.rootView;
    }
}
