/*
 * Groups the boost screen's views under a ScrollView root. These are a BoostSeekBarNew boost
 * control with min/max labels and Views, an AppCompatSeekBar for volume with a percentage text,
 * two RecyclerViews for boost and sound presets, a stop text, side images and an ad frame. The
 * constructor stores each reference as passed, and getRoot returns the root scroll view.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.reloudly.custom.BoostSeekBarNew;

/** Views of fragment_boost_new; BoostFragmentNew looks them up and builds this. */
public final class FragmentBoostNewBinding implements ViewBinding {

    public final ScrollView rootView;

    public final MaterialTextView btnStop;

    public final FrameLayout flAdMobBanner;

    public final ShapeableImageView ivLeft;

    public final ShapeableImageView ivRight;

    public final RecyclerView rvBoostPresets;

    public final RecyclerView rvSoundPresets;

    /**
     * A second ScrollView reference apart from rootView. The constructor does not compare them, so
     * whether this is the root itself or a nested scroller depends on what the caller passes.
     */
    public final ScrollView scrollView;

    public final BoostSeekBarNew seekBoostNew;

    public final AppCompatSeekBar seekVolume;

    /**
     * Text beside seekVolume; this class never writes it, so it shows a percentage only when the
     * caller updates it.
     */
    public final MaterialTextView tvVolumePer;

    public final MaterialTextView txtMax;

    public final MaterialTextView txtMin;

    public final View viewMax;

    public final View viewMin;

    public FragmentBoostNewBinding(ScrollView rootView, MaterialTextView btnStop, FrameLayout flAdMobBanner,
            ShapeableImageView ivLeft, ShapeableImageView ivRight, RecyclerView rvBoostPresets,
            RecyclerView rvSoundPresets, ScrollView scrollView, BoostSeekBarNew seekBoostNew,
            AppCompatSeekBar seekVolume, MaterialTextView tvVolumePer, MaterialTextView txtMax,
            MaterialTextView txtMin, View viewMax, View viewMin) {
        this.rootView = rootView;
        this.btnStop = btnStop;
        this.flAdMobBanner = flAdMobBanner;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rvBoostPresets = rvBoostPresets;
        this.rvSoundPresets = rvSoundPresets;
        this.scrollView = scrollView;
        this.seekBoostNew = seekBoostNew;
        this.seekVolume = seekVolume;
        this.tvVolumePer = tvVolumePer;
        this.txtMax = txtMax;
        this.txtMin = txtMin;
        this.viewMax = viewMax;
        this.viewMin = viewMin;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
