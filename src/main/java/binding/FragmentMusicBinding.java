/*
 * Holds the music screen's views under a ScrollView root: next and previous buttons, the
 * activeToggle toggle button, a music-name text and an ad container. The constructor stores what
 * it is given, and getRoot returns the scroll view.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_music; MusicFragment looks them up and builds this binding itself.
 */
public final class FragmentMusicBinding implements ViewBinding {

    public final ScrollView rootView;

    public final MaterialButton next;

    public final MaterialButton previous;

    public final FrameLayout adContainer;

    /**
     * An AppCompatToggleButton, so the state it shows is its checked flag; this class never sets
     * it.
     */
    public final AppCompatToggleButton activeToggle;

    public final MaterialTextView tvMusicName;

    public FragmentMusicBinding(ScrollView rootView, MaterialButton next, MaterialButton previous, FrameLayout adContainer, AppCompatToggleButton activeToggle, MaterialTextView tvMusicName) {
        this.rootView = rootView;
        this.next = next;
        this.previous = previous;
        this.adContainer = adContainer;
        this.activeToggle = activeToggle;
        this.tvMusicName = tvMusicName;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
