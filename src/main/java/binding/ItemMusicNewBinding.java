/*
 * Wraps the root and the five child views of one song row. The constructor stores each reference
 * as given, and getRoot returns the root ConstraintLayout.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_music_new (a song of one playlist with its delete button); MusicListAdapter builds
 * it.
 */
public final class ItemMusicNewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Every child here is typed as a plain ImageView or TextView, not the Material subclasses that
     * the dialog row uses, so callers get only the base API.
     */
    public final ImageView imgDelete;

    public final ImageView ivIcon;

    public final TextView txtDuration;

    public final TextView txtFilePath;

    public final TextView txtSongTitle;

    public ItemMusicNewBinding(ConstraintLayout rootView, ImageView imgDelete, ImageView ivIcon, TextView txtDuration, TextView txtFilePath, TextView txtSongTitle) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.ivIcon = ivIcon;
        this.txtDuration = txtDuration;
        this.txtFilePath = txtFilePath;
        this.txtSongTitle = txtSongTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
