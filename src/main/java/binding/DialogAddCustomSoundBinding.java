/*
 * Gives typed access to the views of the add-custom-sound dialog layout, or of a second layout
 * rooted in a ConstraintLayout that reuses the same fields. inflate builds the first kind: it
 * passes each required id with the inflated view to n_2.y in a fixed order and throws as soon as
 * one result is null. layoutType records which constructor ran, and getRoot uses it to cast the
 * shared root back to its concrete type.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAddCustomSoundBinding implements ViewBinding {

    /**
     * 0 means the CardView constructor ran and 1 means the ConstraintLayout one did; getRoot
     * treats any value other than 0 as a ConstraintLayout root.
     */
    public final int layoutType;
    public final ViewGroup rootView;
    /**
     * These fields use broad types so both layouts fit them: in layout 1, btnCancel holds the
     * checkbox, btnSave the image and edtPresetName the second text view.
     */
    public final Button btnCancel;
    public final View btnSave;
    public final TextView edtPresetName;
    public final MaterialTextView txtCustom;

    public DialogAddCustomSoundBinding(CardView cardView, MaterialButton materialButton, MaterialButton materialButton2, TextInputEditText textInputEditText, MaterialTextView materialTextView) {
        this.layoutType = 0;
        this.rootView = cardView;
        this.btnCancel = materialButton;
        this.btnSave = materialButton2;
        this.edtPresetName = textInputEditText;
        this.txtCustom = materialTextView;
    }

    // Second layout sharing this binding: a checkbox, an image and two text views.
    public DialogAddCustomSoundBinding(ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.layoutType = 1;
        this.rootView = constraintLayout;
        this.btnCancel = materialCheckBox;
        this.btnSave = shapeableImageView;
        this.txtCustom = materialTextView;
        this.edtPresetName = materialTextView2;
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

    /**
     * The view is inflated with no parent and is not attached, so the caller must place getRoot
     * itself. missingId is set before each check, so the exception names the first id that failed;
     * for example, a null result for R.id.btnSave yields that id's resource name. The root is cast
     * to CardView, so this layout's root must be one.
     */
    public static DialogAddCustomSoundBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_add_custom_sound, null, false);
        int missingId = R.id.btnCancel;
        MaterialButton materialButton = (MaterialButton) n_2.y(missingId, view);
        if (materialButton != null) {
            missingId = R.id.btnSave;
            MaterialButton materialButton2 = (MaterialButton) n_2.y(missingId, view);
            if (materialButton2 != null) {
                missingId = R.id.edtPresetName;
                TextInputEditText textInputEditText = (TextInputEditText) n_2.y(missingId, view);
                if (textInputEditText != null) {
                    missingId = R.id.txtCustom;
                    MaterialTextView materialTextView = (MaterialTextView) n_2.y(missingId, view);
                    if (materialTextView != null) {
                        return new DialogAddCustomSoundBinding((CardView) view, materialButton, materialButton2, textInputEditText, materialTextView);
                    }
                }
            }
        }
        // This is reached only when one of the four checks returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
