/*
 * Bundles a permission screen's root with its allow and exit buttons and its toolbar. The
 * constructor stores each reference as given and getRoot returns rootView; what either button does
 * depends on the click listener its caller attaches.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class PermissionBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnAllow;

    public final MaterialButton btnExit;

    public final MaterialToolbar toolbar;

    public PermissionBinding(ConstraintLayout rootView, MaterialButton btnAllow, MaterialButton btnExit, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnExit = btnExit;
        this.toolbar = toolbar;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
