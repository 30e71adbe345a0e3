/*
 * Gives typed access to the overlay-permission dialog. This covers its two buttons, its title and
 * message text views, and an included content block wrapped as OverlayContentBinding. inflate
 * checks the outer ids, then many ids inside the included view, then two more outer ids. Only some
 * results are kept; the others are checked just for being non-null. Each failure throws a
 * NullPointerException naming the first absent id. It resolves that name through the resources of
 * whichever view was being searched.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

import androidx.viewbinding.ViewBinding;

public final class DialogOverlayPermissionBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    /**
     * This wraps the view found under layout2 together with the tv_msg found inside it; the other
     * children of that view are checked but not stored.
     */
    public final OverlayContentBinding contentLayout;

    public final MaterialTextView messageText;

    public final MaterialTextView titleText;

    public DialogOverlayPermissionBinding(ConstraintLayout rootView, MaterialButton negativeButton, MaterialButton positiveButton, OverlayContentBinding contentLayout, MaterialTextView messageText, MaterialTextView titleText) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Inflates with no parent and no attach, so the caller places the root. Two counters track
     * failures: missingId covers the outer view and contentMissingId covers the included one. Each
     * is set before its check, so the final throw can name the id that failed.
     */
    public static DialogOverlayPermissionBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_overlay_permission, null, false);
        View view2;
        int missingId = R.id.btn_negative;
        MaterialButton materialButton = (MaterialButton) n_2.y(missingId, view);
        if (materialButton != null) {
            missingId = R.id.btn_positive;
            MaterialButton materialButton2 = (MaterialButton) n_2.y(missingId, view);
            // The assignment inside the condition sets missingId to layout2 before the lookup.
            // That way a null included view is reported by the outermost throw under that name.
            if (materialButton2 != null && (view2 = n_2.y((missingId = R.id.layout2), view)) != null) {
                // Views missing inside the included content layout are reported against it.
                int contentMissingId = R.id.animationView;
                // Each of these results is cast only to check that it is not null and is then
                // dropped. The checks must all pass before the content binding is built.
                if (((LottieAnimationView) n_2.y(contentMissingId, view2)) != null) {
                    contentMissingId = R.id.appCompatImageView;
                    if (((ShapeableImageView) n_2.y(contentMissingId, view2)) != null) {
                        contentMissingId = R.id.appCompatImageView2;
                        if (((AppCompatImageView) n_2.y(contentMissingId, view2)) != null) {
                            contentMissingId = R.id.appCompatImageView3;
                            if (((AppCompatImageView) n_2.y(contentMissingId, view2)) != null) {
                                contentMissingId = R.id.begin;
                                if (((Guideline) n_2.y(contentMissingId, view2)) != null) {
                                    contentMissingId = R.id.end;
                                    if (((Guideline) n_2.y(contentMissingId, view2)) != null) {
                                        contentMissingId = R.id.layout1;
                                        if (((ConstraintLayout) n_2.y(contentMissingId, view2)) != null) {
                                            contentMissingId = R.id.layout2;
                                            // layout2 is checked again here against the included
                                            // view, as a child id, separate from the outer lookup
                                            // that found the included view.
                                            if (((ConstraintLayout) n_2.y(R.id.layout2, view2)) != null) {
                                                contentMissingId = R.id.materialTextView;
                                                if (((MaterialTextView) n_2.y(R.id.materialTextView, view2)) != null) {
                                                    contentMissingId = R.id.materialTextView2;
                                                    if (((MaterialTextView) n_2.y(R.id.materialTextView2, view2)) != null) {
                                                        contentMissingId = R.id.materialTextView3;
                                                        if (((MaterialTextView) n_2.y(R.id.materialTextView3, view2)) != null) {
                                                            // The included view's own root becomes the content
                                                            // binding's root, so it must be a ConstraintLayout.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view2;
                                                            contentMissingId = R.id.switchMaterial;
                                                            if (((SwitchMaterial) n_2.y(contentMissingId, view2)) != null) {
                                                                contentMissingId = R.id.switchMaterial2;
                                                                if (((SwitchMaterial) n_2.y(contentMissingId, view2)) != null) {
                                                                    contentMissingId = R.id.switchMaterial3;
                                                                    if (((SwitchMaterial) n_2.y(contentMissingId, view2)) != null) {
                                                                        contentMissingId = R.id.tv_msg;
                                                                        // This is the only child of the included view that
                                                                        // is kept; it becomes the content binding's message
                                                                        // view.
                                                                        MaterialTextView materialTextView = (MaterialTextView) n_2.y(contentMissingId, view2);
                                                                        if (materialTextView != null) {
                                                                            OverlayContentBinding overlayContentBinding = new OverlayContentBinding(constraintLayout, materialTextView);
                                                                            // tv_msg is passed again, this time with the outer
                                                                            // view, and the result becomes messageText. This is
                                                                            // separate from the tv_msg held in contentLayout.
                                                                            MaterialTextView materialTextView2 = (MaterialTextView) n_2.y(R.id.tv_msg, view);
                                                                            if (materialTextView2 != null) {
                                                                                MaterialTextView materialTextView3 = (MaterialTextView) n_2.y(R.id.tv_title, view);
                                                                                if (materialTextView3 != null) {
                                                                                    return new DialogOverlayPermissionBinding((ConstraintLayout) view, materialButton, materialButton2, overlayContentBinding, materialTextView2, materialTextView3);
                                                                                }
                                                                                // At this point tv_msg succeeded and only tv_title
                                                                                // failed, so missingId is set to tv_title for the
                                                                                // throw below.
                                                                                missingId = R.id.tv_title;
                                                                            } else {
                                                                                missingId = R.id.tv_msg;
                                                                            }
                                                                            // This names tv_msg or tv_title through the outer
                                                                            // view's resources, because both were passed with
                                                                            // the outer view.
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This uses the included view's resources, because contentMissingId refers to a
                // lookup made with view2.
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(contentMissingId)));
            }
        }
        // This covers failures of btn_negative, btn_positive or the outer layout2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
