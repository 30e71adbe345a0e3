/*
 * Holds the create-playlist dialog's views: a CardView root, Cancel and Save buttons and a text
 * input for the name. It only stores the references passed to its constructor and returns the card
 * from getRoot. It does no reading or checking of the typed name.
 */
package binding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of dialog_create_playlist; ViewClickHandler looks them up and builds it.
 */
public final class DialogCreatePlaylistBinding implements ViewBinding {

    public final CardView rootView;

    public final MaterialButton btnCancel;

    public final MaterialButton btnSave;

    public final TextInputEditText nameInput;

    public DialogCreatePlaylistBinding(CardView rootView, MaterialButton btnCancel, MaterialButton btnSave, TextInputEditText nameInput) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.nameInput = nameInput;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
