/*
 * Carries the bottom-sheet music dialog's root, its playlist RecyclerView and an add-to-playlist
 * text, with an int layoutType stored alongside them. There is no inflate method: the constructor
 * takes ready views, and the class only exposes them.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of dialog_bottom_sheet_music, as PlaylistBottomSheet builds it. layoutType is kept as the
 * caller passes it.
 */
public final class DialogBottomSheetMusicBinding implements ViewBinding {

    public final int layoutType;

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerPlayList;

    public final MaterialTextView txtAddToPlaylist;

    public DialogBottomSheetMusicBinding(ConstraintLayout rootView, RecyclerView recyclerPlayList, MaterialTextView txtAddToPlaylist, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.recyclerPlayList = recyclerPlayList;
        this.txtAddToPlaylist = txtAddToPlaylist;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
