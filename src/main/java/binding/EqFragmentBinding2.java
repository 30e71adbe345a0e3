/*
 * Holds the views of a second equalizer layout under a ConstraintLayout root. Compared with
 * EqFragmentBinding, it adds a reset text next to save, a centerView, and a min and a max View for
 * each of the bass and virtualizer BoostSeekBarNew controls. It keeps the five EqSeekBar bands,
 * the switch and the title. All twenty-one references come in through the constructor and are
 * stored unchanged.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.reloudly.custom.BoostSeekBarNew;
import evbetra.app.speakerlouder90.ui.EqSeekBar;

/**
 * Binding of fragment_eq_new; EqFragmentNew looks the views up and builds it.
 */
public final class EqFragmentBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;
    public final BoostSeekBarNew boostBass;
    public final BoostSeekBarNew boostVirtualizer;
    /**
     * Both buttons here are MaterialTextViews; in EqFragmentBinding btnSave is an image view, so
     * code moved between the two must not rely on image-view methods.
     */
    public final MaterialTextView btnReset;
    public final MaterialTextView btnSave;
    /**
     * Held as a generic View; this class gives it no role beyond the reference.
     */
    public final View centerView;
    public final FrameLayout flAdMobBanner;
    public final ShapeableImageView ivLeft;
    public final ShapeableImageView ivRight;
    public final EqSeekBar seekEq1;
    public final EqSeekBar seekEq2;
    public final EqSeekBar seekEq3;
    public final EqSeekBar seekEq4;
    public final EqSeekBar seekEq5;
    public final MaterialTextView spinnerTitle;
    public final SwitchCompat switchEq;
    public final ConstraintLayout topLayout;
    /**
     * By name, viewMaxBass and viewMinBass go with boostBass, and viewMaxVirtualizer and
     * viewMinVirtualizer with boostVirtualizer. Nothing in this class connects them.
     */
    public final View viewMaxBass;
    public final View viewMaxVirtualizer;
    public final View viewMinBass;
    public final View viewMinVirtualizer;

    /**
     * Types repeat heavily (five EqSeekBars, five plain Views, three MaterialTextViews), so
     * swapped arguments compile silently; call sites must follow this exact order.
     */
    public EqFragmentBinding2(ConstraintLayout rootView, BoostSeekBarNew boostBass, BoostSeekBarNew boostVirtualizer,
                              MaterialTextView btnReset, MaterialTextView btnSave, View centerView, FrameLayout flAdMobBanner,
                              ShapeableImageView ivLeft, ShapeableImageView ivRight, EqSeekBar seekEq1, EqSeekBar seekEq2,
                              EqSeekBar seekEq3, EqSeekBar seekEq4, EqSeekBar seekEq5, MaterialTextView spinnerTitle,
                              SwitchCompat switchEq, ConstraintLayout topLayout, View viewMaxBass, View viewMaxVirtualizer,
                              View viewMinBass, View viewMinVirtualizer) {
        this.rootView = rootView;
        this.boostBass = boostBass;
        this.boostVirtualizer = boostVirtualizer;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.centerView = centerView;
        this.flAdMobBanner = flAdMobBanner;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.seekEq1 = seekEq1;
        this.seekEq2 = seekEq2;
        this.seekEq3 = seekEq3;
        this.seekEq4 = seekEq4;
        this.seekEq5 = seekEq5;
        this.spinnerTitle = spinnerTitle;
        this.switchEq = switchEq;
        this.topLayout = topLayout;
        this.viewMaxBass = viewMaxBass;
        this.viewMaxVirtualizer = viewMaxVirtualizer;
        this.viewMinBass = viewMinBass;
        this.viewMinVirtualizer = viewMinVirtualizer;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
