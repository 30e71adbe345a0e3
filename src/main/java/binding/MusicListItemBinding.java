/*
 * Holds one song row: root, more button, icon, duration, file path and title. The constructor only
 * stores the references, and getRoot returns rootView.
 */
package binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of item_music_list_new (one device song with its "more" button); AudioAdapter builds it.
 */
public final class MusicListItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * imgMore sits where the other song-row bindings have imgDelete; the other five fields match
     * ItemDialogAllMusicBinding in both name and type, so code that fills one row carries over
     * field by field.
     */
    public final ShapeableImageView imgMore;

    public final ShapeableImageView ivIcon;

    public final AppCompatTextView txtDuration;

    public final MaterialTextView txtFilePath;

    public final MaterialTextView txtSongTitle;

    public MusicListItemBinding(ConstraintLayout rootView, ShapeableImageView imgMore, ShapeableImageView ivIcon, AppCompatTextView txtDuration, MaterialTextView txtFilePath, MaterialTextView txtSongTitle) {
        this.rootView = rootView;
        this.imgMore = imgMore;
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
