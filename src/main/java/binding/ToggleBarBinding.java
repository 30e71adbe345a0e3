/*
 * Wraps a bar that is already inflated; the toggle is the only child that bind looks up, and the
 * bar's root stays a plain View.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;

import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

/**
 * Binding of an included bar that holds a toggle (the home toolbar and the floating-widget bar).
 */
public final class ToggleBarBinding implements ViewBinding {

    /**
     * The root is typed as View, so a bar with any container type can host the toggle.
     */
    public final View rootView;

    public final AppCompatToggleButton toggle;

    public ToggleBarBinding(View rootView, AppCompatToggleButton toggle) {
        this.rootView = rootView;
        this.toggle = toggle;
    }

    /**
     * bind does not inflate anything. It calls n_2.y once for R.id.toggle, casts the result and
     * returns a binding only when that result is non-null. Otherwise it throws
     * NullPointerException with the id's resource name.
     */
    public static ToggleBarBinding bind(View view) {
        AppCompatToggleButton toggle = (AppCompatToggleButton) n_2.y(R.id.toggle, view);
        if (toggle != null) {
            return new ToggleBarBinding(view, toggle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toggle)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
