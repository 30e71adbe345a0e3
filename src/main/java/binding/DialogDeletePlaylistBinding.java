/*
 * Gives typed access to the delete-playlist dialog's two buttons and two text views. inflate
 * checks each required id with n_2.y in a fixed order, throws naming the first one that fails, and
 * builds the binding with layoutType 0. getRoot uses layoutType to cast the shared root back to
 * CardView, or to ConstraintLayout for any other value.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDeletePlaylistBinding implements ViewBinding {

    /**
     * This value is supplied by the caller of the constructor; inflate always passes 0.
     */
    public final int layoutType;

    public final ViewGroup rootView;

    public final Button cancelButton;

    /**
     * The field is typed as View, not Button, so callers need a cast to use button-only methods.
     */
    public final View okButton;

    public final TextView questionText;

    public final TextView titleText;

    public DialogDeletePlaylistBinding(ViewGroup rootView, Button cancelButton, View okButton, TextView questionText, TextView titleText, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.questionText = questionText;
        this.titleText = titleText;
    }

    /**
     * Layout ids map to fields as follows: btnCancel to cancelButton, btnOk to okButton, txtDoYou
     * to questionText and txtTitle to titleText. missingId follows the current check so the
     * exception message names the failing id. The view is inflated without a parent.
     */
    public static DialogDeletePlaylistBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_delete_playlist, null, false);
        int missingId = R.id.btnCancel;
        MaterialButton materialButton = (MaterialButton) n_2.y(missingId, inflate);
        if (materialButton != null) {
            missingId = R.id.btnOk;
            MaterialButton materialButton2 = (MaterialButton) n_2.y(missingId, inflate);
            if (materialButton2 != null) {
                missingId = R.id.txtDoYou;
                MaterialTextView materialTextView = (MaterialTextView) n_2.y(missingId, inflate);
                if (materialTextView != null) {
                    missingId = R.id.txtTitle;
                    MaterialTextView materialTextView2 = (MaterialTextView) n_2.y(missingId, inflate);
                    if (materialTextView2 != null) {
                        // layoutType 0 matches the CardView cast, so getRoot returns the same root
                        // object.
                        return new DialogDeletePlaylistBinding((CardView) inflate, materialButton, materialButton2, materialTextView, materialTextView2, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (CardView) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
