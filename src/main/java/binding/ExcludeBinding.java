package binding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** layout_floating_exclude, the drop target that removes an app from the quick ball's list. */
public final class ExcludeBinding implements ViewBinding {

    public final ShapeableImageView rootView;

    public ExcludeBinding(ShapeableImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ShapeableImageView getRoot() {
        return rootView;
    }
}
