package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_dialog_all_music_new (a song in the "add songs" dialog); AudioListAdapter builds
 * it and casts each view where it uses it.
 */
public final class ItemDialogAllMusicBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View imgDelete;

    public final View iv_icon;

    public final View txtDuration;

    public final View txtFilePath;

    public final View txtSongTitle;

    public ItemDialogAllMusicBinding(ConstraintLayout rootView, View imgDelete, View ivIcon, View txtDuration, View txtFilePath, View txtSongTitle) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.iv_icon = ivIcon;
        this.txtDuration = txtDuration;
        this.txtFilePath = txtFilePath;
        this.txtSongTitle = txtSongTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
