/*
 * This binding finds its own children: inflate builds activity_edge_main without a parent, and the
 * constructor looks up each view by id under that root. getRoot hands back the LinearLayout the
 * lookups ran on.
 */
package edgebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import evbetra.app.speakerlouder90.R;

/**
 * Views of activity_edge_main, the edge screen of com.example.lightningedge.ui.MainActivity.
 */
public final class MainActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final CompoundButton fullScreenSwitch;

    public final CompoundButton punchHoleSwitch;

    public final CompoundButton notchSwitch;

    /**
     * Typed as plain View, so any view class at these ids is accepted.
     */
    public final View punchHoleLayout;

    public final View notchLayout;

    public final Button btnUp;

    public final Button btnDown;

    public final Button btnLeft;

    public final Button btnRight;

    public final Button btnApply;

    public MainActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is missing under the root, and the field keeps that
        // null. A view of a class other than the field's type fails with ClassCastException here.
        this.fullScreenSwitch = rootView.findViewById(R.id.fullScreenSwitch);
        this.punchHoleSwitch = rootView.findViewById(R.id.punchHoleSwitch);
        this.notchSwitch = rootView.findViewById(R.id.notchSwitch);
        this.punchHoleLayout = rootView.findViewById(R.id.punchHoleLayout);
        this.notchLayout = rootView.findViewById(R.id.notchLayout);
        this.btnUp = rootView.findViewById(R.id.btnUp);
        this.btnDown = rootView.findViewById(R.id.btnDown);
        this.btnLeft = rootView.findViewById(R.id.btnLeft);
        this.btnRight = rootView.findViewById(R.id.btnRight);
        this.btnApply = rootView.findViewById(R.id.btnApply);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached.
        // The cast requires that root to be a LinearLayout.
        return new MainActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_edge_main, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
