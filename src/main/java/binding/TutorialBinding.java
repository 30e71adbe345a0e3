/*
 * Inflates the tutorial layout and wraps its root FrameLayout with eleven child views. inflate
 * gathers the children in one pass over an id array and stops at the first id for which n_2.y
 * returns null. It then builds the binding by casting each array slot to its field's type. Each id
 * is looked up only once and kept for the constructor call.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

/**
 * Binding of the home's first-run tutorial (layout_tutorial): three step panels, a preview and the
 * next/skip buttons; skipView is the whole overlay.
 */
public final class TutorialBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout edgeFrame;

    public final ImageView edgePreview;

    public final Button nextButton;

    public final ImageView previewImage;

    public final Button skipButton;

    public final View skipView;

    public final TextView stepOneHint;

    public final View stepOneView;

    public final View stepThreeView;

    public final View stepTwoView;

    public final TextView titleText;

    public TutorialBinding(FrameLayout rootView, FrameLayout edgeFrame, ImageView edgePreview, Button nextButton,
            ImageView previewImage, Button skipButton, View skipView, TextView stepOneHint, View stepOneView,
            View stepThreeView, View stepTwoView, TextView titleText) {
        this.rootView = rootView;
        this.edgeFrame = edgeFrame;
        this.edgePreview = edgePreview;
        this.nextButton = nextButton;
        this.previewImage = previewImage;
        this.skipButton = skipButton;
        this.skipView = skipView;
        this.stepOneHint = stepOneHint;
        this.stepOneView = stepOneView;
        this.stepThreeView = stepThreeView;
        this.stepTwoView = stepTwoView;
        this.titleText = titleText;
    }

    public static TutorialBinding inflate(LayoutInflater layoutInflater) {
        // The parent is null and attachToRoot is false, so the root gets no layout parameters from
        // a parent and is not attached anywhere; the caller must add it to a container itself.
        View view = layoutInflater.inflate(R.layout.layout_tutorial, null, false);
        // An id's position in this array is the slot that the constructor call reads back:
        // edge_frame is views[0] and title_text is views[10]. Adding or reordering an id means
        // changing the matching index and cast, or a ClassCastException or a wrongly wired field
        // follows.
        int[] ids = {R.id.edge_frame, R.id.edge_preview, R.id.next_button, R.id.preview_image, R.id.skip_button,
                R.id.skip_view, R.id.step_one_hint, R.id.step_one_view, R.id.step_three_view, R.id.step_two_view,
                R.id.title_text};
        // The array keeps each result from n_2.y, so the constructor call below needs no second
        // lookup.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = n_2.y(ids[i], view);
            // The first null ends the method, so later ids are never looked up and only that id's
            // name appears in the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Slots 5, 7, 8 and 9 are passed as plain Views with no cast, so those ids may hold any
        // view type; the other slots must match their casts or this line throws. The alphabetical
        // ids put step_three_view before step_two_view, which is also the constructor's parameter
        // order.
        return new TutorialBinding((FrameLayout) view, (FrameLayout) views[0], (ImageView) views[1], (Button) views[2],
                (ImageView) views[3], (Button) views[4], views[5], (TextView) views[6], views[7], views[8], views[9],
                (TextView) views[10]);
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }
}
