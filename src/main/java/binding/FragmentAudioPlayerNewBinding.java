/*
 * Holds the audio player screen's views under a ConstraintLayout root: one RecyclerView for
 * tracks, one for playlists, and a create-playlist text. The two lists are independent references;
 * the constructor stores them as passed, and getRoot returns the root.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_audio_player_new; AudioPlayerFragmentNew looks them up and builds this binding.
 */
public final class FragmentAudioPlayerNewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerAudioPlayer;

    public final RecyclerView recyclerPlayList;

    public final MaterialTextView txtCreatePlaylist;

    public FragmentAudioPlayerNewBinding(ConstraintLayout rootView, RecyclerView recyclerAudioPlayer, RecyclerView recyclerPlayList, MaterialTextView txtCreatePlaylist) {
        this.rootView = rootView;
        this.recyclerAudioPlayer = recyclerAudioPlayer;
        this.recyclerPlayList = recyclerPlayList;
        this.txtCreatePlaylist = txtCreatePlaylist;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
