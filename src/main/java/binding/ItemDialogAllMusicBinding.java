/*
 * Holds the already found views of one song row so they need no second lookup. The constructor
 * stores each of the six references exactly as given, and getRoot returns the same
 * ConstraintLayout passed in as rootView.
 */
package binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of item_dialog_all_music_new (a song in the "add songs" dialog); AudioListAdapter builds
 * it.
 */
public final class ItemDialogAllMusicBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * imgDelete and ivIcon share the ShapeableImageView type, so only the field name tells them
     * apart.
     */
    public final ShapeableImageView imgDelete;

    public final ShapeableImageView ivIcon;

    /**
     * txtDuration is an AppCompatTextView while the other two texts are MaterialTextViews; code
     * that casts or assigns them must keep that split.
     */
    public final AppCompatTextView txtDuration;

    public final MaterialTextView txtFilePath;

    public final MaterialTextView txtSongTitle;

    public ItemDialogAllMusicBinding(ConstraintLayout rootView, ShapeableImageView imgDelete, ShapeableImageView ivIcon, AppCompatTextView txtDuration, MaterialTextView txtFilePath, MaterialTextView txtSongTitle) {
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
