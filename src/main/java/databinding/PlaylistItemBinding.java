/*
 * Plain holder for one playlist row's views plus an int tag; the constructor stores everything
 * unchanged, and getRoot returns the row's ConstraintLayout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of item_playlist_new; PlaylistAdapter builds it. layoutType is kept as the caller passes it.
 */
public final class PlaylistItemBinding implements ViewBinding {

    /**
     * Stored unchecked, so any value the caller passes, including zero or negative, is kept as is.
     */
    public final int layoutType;

    public final ConstraintLayout rootView;

    public final ShapeableImageView imgDelete;

    public final ShapeableImageView ivIcon;

    public final MaterialTextView txtPlaylistName;

    public PlaylistItemBinding(ConstraintLayout rootView, ShapeableImageView imgDelete, ShapeableImageView ivIcon, MaterialTextView txtPlaylistName, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.ivIcon = ivIcon;
        this.txtPlaylistName = txtPlaylistName;
    }

    /**
     * Returns the root given at construction; the binding itself never inflates or attaches it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
