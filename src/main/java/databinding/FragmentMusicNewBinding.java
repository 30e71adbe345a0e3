/*
 * Plain view holder for the music page: the constructor stores the references it receives
 * unchanged, and getRoot returns the ConstraintLayout root. Nothing is inflated or looked up here,
 * so a null passed in stays null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_music_new; MusicFragmentNew looks them up and builds this binding itself.
 */
public final class FragmentMusicNewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnNext;

    public final MaterialButton btnPrevious;

    public final FrameLayout flAdMob;

    public final FrameLayout flContainer;

    public final ShapeableImageView ivLeft;

    public final ShapeableImageView ivRight;

    public final AppCompatToggleButton togglePlay;

    /** The play toggle under the name a click dispatcher branch uses. */
    public final AppCompatToggleButton toggleSwitch;

    public final MaterialTextView tvMusicName;

    /**
     * There is no separate toggleSwitch argument; that field is filled from togglePlay below.
     */
    public FragmentMusicNewBinding(ConstraintLayout rootView, MaterialButton btnNext, MaterialButton btnPrevious, FrameLayout flAdMob, FrameLayout flContainer, ShapeableImageView ivLeft, ShapeableImageView ivRight, AppCompatToggleButton togglePlay, MaterialTextView tvMusicName) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.flAdMob = flAdMob;
        this.flContainer = flContainer;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.togglePlay = togglePlay;
        // Both fields hold the same togglePlay object, so a listener or checked state set through
        // either name acts on the one view.
        this.toggleSwitch = togglePlay;
        this.tvMusicName = tvMusicName;
    }

    /**
     * Covariant return: callers get the ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
