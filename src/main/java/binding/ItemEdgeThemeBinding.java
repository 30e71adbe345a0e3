/*
 * Inflates one theme row and wraps its root FrameLayout together with the edge preview, check
 * icon, title and action button. inflate first checks that n_2.y gives a non-null result for every
 * required id. It then calls n_2.y again for each id to build the binding. A layout that lacks any
 * of the ids fails at once, and the message carries that id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zipoapps.premiumhelper.util.n_2;

import edgeutil.EdgeView;
import evbetra.app.speakerlouder90.R;

/**
 * Views of item_edge_theme, one row of the exclusive-theme list.
 */
public final class ItemEdgeThemeBinding implements ViewBinding {

    public final FrameLayout root;

    public final EdgeView edgeView;

    public final ImageView checkIcon;

    public final TextView titleText;

    public final ImageView actionButton;

    public ItemEdgeThemeBinding(FrameLayout root, EdgeView edgeView, ImageView checkIcon, TextView titleText, ImageView actionButton) {
        this.root = root;
        this.edgeView = edgeView;
        this.checkIcon = checkIcon;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemEdgeThemeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the row is not added to parent; parent only supplies layout
        // parameters and the caller attaches the row. The root must be a FrameLayout, or the cast
        // below throws ClassCastException.
        View view = inflater.inflate(R.layout.item_edge_theme, parent, false);
        // The order of this array does not change the result; it only decides which missing id is
        // reported when several are absent.
        int[] ids = {R.id.edgeView, R.id.checkIcon, R.id.titleText, R.id.actionButton};
        for (int id : ids) {
            if (n_2.y(id, view) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each cast must match the view type in the layout; an EdgeView id that holds another view
        // type throws ClassCastException here.
        return new ItemEdgeThemeBinding((FrameLayout) view, (EdgeView) n_2.y(R.id.edgeView, view),
                (ImageView) n_2.y(R.id.checkIcon, view), (TextView) n_2.y(R.id.titleText, view),
                (ImageView) n_2.y(R.id.actionButton, view));
    }
}
