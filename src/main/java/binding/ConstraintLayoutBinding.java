package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A ConstraintLayout root with its first two children, as PlaylistBottomSheet builds it for
 * dialog_bottom_sheet_music. layoutType is kept as the caller passes it.
 */
public final class ConstraintLayoutBinding implements ViewBinding {

    public final int layoutType;

    public final ConstraintLayout rootView;

    public final View firstChild;

    public final View secondChild;

    public ConstraintLayoutBinding(ConstraintLayout rootView, View firstChild, View secondChild, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
