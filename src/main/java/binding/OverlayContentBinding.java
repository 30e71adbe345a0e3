/*
 * Keeps an included block's root ConstraintLayout and its message text view. The constructor
 * stores both as given and getRoot returns the root, so the message can be set through tvMsg
 * without another lookup.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the permission sheet's included content (layout2) and its own tv_msg.
 */
public final class OverlayContentBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialTextView tvMsg;

    public OverlayContentBinding(ConstraintLayout rootView, MaterialTextView tvMsg) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
