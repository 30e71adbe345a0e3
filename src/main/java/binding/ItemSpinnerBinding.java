/*
 * Carries the views of one preset row: a name label, an editable name field, delete, done and edit
 * buttons, and a layout that the constructor takes apart from the root. The fields keep snake_case
 * names while the constructor parameters use camelCase, so code reading a row must use eq_name,
 * item_edit_name and so on.
 */
package binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of item_spinner, one preset row; the root is also the row's layout.
 */
public final class ItemSpinnerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialTextView eq_name;
    public final ConstraintLayout layout;
    public final ShapeableImageView item_delete;
    public final ShapeableImageView item_done;
    public final ShapeableImageView item_edit;
    /**
     * item_edit_name is an editable field separate from the eq_name label; which of the two is
     * visible is left to the code that drives the row.
     */
    public final AppCompatEditText item_edit_name;

    public ItemSpinnerBinding(ConstraintLayout rootView, MaterialTextView eqName, ConstraintLayout layout,
                              ShapeableImageView itemDelete, ShapeableImageView itemDone, ShapeableImageView itemEdit,
                              AppCompatEditText itemEditName) {
        this.rootView = rootView;
        this.eq_name = eqName;
        this.layout = layout;
        this.item_delete = itemDelete;
        this.item_done = itemDone;
        this.item_edit = itemEdit;
        this.item_edit_name = itemEditName;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
