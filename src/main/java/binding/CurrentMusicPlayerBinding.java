/*
 * Holds the views of the current-track player screen: back, previous and next buttons, the
 * imgFullScreen and imgSmallCoverImage images, a seek bar, a play/pause toggle, and text for song,
 * artist, current time and max time. There is no inflate method, so every reference comes from the
 * constructor's caller, and nothing here checks any of them for null. getRoot returns the
 * ConstraintLayout root.
 */
package binding;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of activity_current_music_player; CurrentMusicPlayerActivity looks them up and builds it.
 */
public final class CurrentMusicPlayerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnBack;

    public final ShapeableImageView imgFullScreen;

    public final MaterialButton imgNext;

    public final MaterialButton imgPrevious;

    public final ShapeableImageView imgSmallCoverImage;

    /**
     * An AppCompatSeekBar, so its position is an int in the bar's own range; this class does no
     * mapping to track time.
     */
    public final AppCompatSeekBar progress;

    /**
     * A toggle button, so the play/pause state is its checked flag rather than a field of this
     * class.
     */
    public final AppCompatToggleButton tbPlayPause;

    public final MaterialTextView txtArtistName;

    public final MaterialTextView txtCurrentTime;

    public final MaterialTextView txtMaxTime;

    public final MaterialTextView txtSongName;

    public CurrentMusicPlayerBinding(ConstraintLayout rootView, MaterialButton btnBack, ShapeableImageView imgFullScreen, MaterialButton imgNext, MaterialButton imgPrevious, ShapeableImageView imgSmallCoverImage, AppCompatSeekBar progress, AppCompatToggleButton tbPlayPause, MaterialTextView txtArtistName, MaterialTextView txtCurrentTime, MaterialTextView txtMaxTime, MaterialTextView txtSongName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgFullScreen = imgFullScreen;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.imgSmallCoverImage = imgSmallCoverImage;
        this.progress = progress;
        this.tbPlayPause = tbPlayPause;
        this.txtArtistName = txtArtistName;
        this.txtCurrentTime = txtCurrentTime;
        this.txtMaxTime = txtMaxTime;
        this.txtSongName = txtSongName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
