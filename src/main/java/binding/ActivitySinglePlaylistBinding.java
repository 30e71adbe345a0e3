/*
 * Binds activity_single_playlist, a playlist screen with a back button, an add-music floating
 * button, a progress bar, a song list and an empty-list text. inflate creates the view tree and
 * resolves each child through ViewBindings.findChildViewById. It builds the binding only when all
 * five are present; otherwise it throws a NullPointerException carrying the resource name of the
 * absent view. The fields are final and set once in the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Views of activity_single_playlist.
 */
public final class ActivitySinglePlaylistBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnBack;

    public final FloatingActionButton fabAddMusic;

    public final ProgressBar progress;

    public final RecyclerView recyclerAudioPlayer;

    /**
     * Text for the no-song state; this class only holds the reference and never changes its
     * visibility.
     */
    public final MaterialTextView txtNoSong;

    public ActivitySinglePlaylistBinding(ConstraintLayout rootView, MaterialButton btnBack, FloatingActionButton fabAddMusic, ProgressBar progress, RecyclerView recyclerAudioPlayer, MaterialTextView txtNoSong) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.fabAddMusic = fabAddMusic;
        this.progress = progress;
        this.recyclerAudioPlayer = recyclerAudioPlayer;
        this.txtNoSong = txtNoSong;
    }

    /**
     * Lookups run btnBack, fabAddMusic, progress, recyclerAudioPlayer, txtNoSong; the first
     * missing one is reported.
     */
    public static ActivitySinglePlaylistBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached (null parent, attachToRoot false), so the root has no parent layout
        // params until the caller attaches it.
        View view = layoutInflater.inflate(R.layout.activity_single_playlist, null, false);
        // missingId is overwritten before each lookup, so it always names the view currently being
        // sought.
        int missingId = R.id.btnBack;
        // findChildViewById searches the children of view and returns null when the id is absent.
        // Its generic result is assigned without an explicit cast, so a view of another class
        // fails with ClassCastException at this assignment.
        MaterialButton btnBack = ViewBindings.findChildViewById(view, missingId);
        if (btnBack != null) {
            missingId = R.id.fabAddMusic;
            FloatingActionButton fabAddMusic = ViewBindings.findChildViewById(view, missingId);
            if (fabAddMusic != null) {
                missingId = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, missingId);
                if (progress != null) {
                    missingId = R.id.recyclerAudioPlayer;
                    RecyclerView recyclerAudioPlayer = ViewBindings.findChildViewById(view, missingId);
                    if (recyclerAudioPlayer != null) {
                        missingId = R.id.txtNoSong;
                        MaterialTextView txtNoSong = ViewBindings.findChildViewById(view, missingId);
                        if (txtNoSong != null) {
                            // The root cast assumes the layout's top element is a
                            // ConstraintLayout.
                            return new ActivitySinglePlaylistBinding((ConstraintLayout) view, btnBack, fabAddMusic, progress, recyclerAudioPlayer, txtNoSong);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name; a null txtNoSong, for
        // example, gives a message ending in id/txtNoSong.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Narrows the View return type of ViewBinding to ConstraintLayout.
        return rootView;
    }
}
