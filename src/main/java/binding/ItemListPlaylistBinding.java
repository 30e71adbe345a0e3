/*
 * Pairs a row's root ConstraintLayout with the single text view that shows a playlist name. The
 * constructor stores both references as given and getRoot returns the root, so the caller looks up
 * both views before constructing it.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of item_list_playlist (a playlist name in the "add to playlist" sheet).
 */
public final class ItemListPlaylistBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialTextView txtPlaylistName;

    public ItemListPlaylistBinding(ConstraintLayout rootView, MaterialTextView txtPlaylistName) {
        this.rootView = rootView;
        this.txtPlaylistName = txtPlaylistName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
