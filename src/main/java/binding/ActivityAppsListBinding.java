/*
 * Holds the views of activity_apps_list: a back control, a select-all check box, a progress view,
 * the app list and a search field. inflate builds the whole tree, looks up each child by id in a
 * fixed order, and constructs the binding only when every lookup is non-null. Otherwise it throws,
 * naming the first id that came back null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

public final class ActivityAppsListBinding implements ViewBinding {

    /**
     * inflate casts the outermost view to ConstraintLayout, so a different root type in the layout
     * fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final View btnBack;

    public final MaterialCheckBox checkBoxAll;

    public final View progressBar;

    public final RecyclerView rvAppsList;

    public final SearchView searchView;

    public ActivityAppsListBinding(ConstraintLayout rootView, View btnBack, MaterialCheckBox checkBoxAll, View progressBar,
            RecyclerView rvAppsList, SearchView searchView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.checkBoxAll = checkBoxAll;
        this.progressBar = progressBar;
        this.rvAppsList = rvAppsList;
        this.searchView = searchView;
    }

    public static ActivityAppsListBinding inflate(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false, so the root gets no layout params from a container and
        // is not added anywhere; the caller must attach it.
        View view = layoutInflater.inflate(R.layout.activity_apps_list, null, false);
        // id is reassigned before every lookup, so when the chain falls through it still holds the
        // id whose lookup gave null, and the final throw reports that one.
        int id = R.id.btn_back;
        View btnBack = n_2.y(id, view);
        if (btnBack != null) {
            id = R.id.check_box_all;
            // The cast only checks the type; a found view of another class throws
            // ClassCastException here, not the missing-view error.
            MaterialCheckBox checkBoxAll = (MaterialCheckBox) n_2.y(id, view);
            if (checkBoxAll != null) {
                id = R.id.progress_bar;
                View progressBar = n_2.y(id, view);
                if (progressBar != null) {
                    id = R.id.rv_apps_list;
                    RecyclerView rvAppsList = (RecyclerView) n_2.y(id, view);
                    if (rvAppsList != null) {
                        id = R.id.search_view;
                        SearchView searchView = (SearchView) n_2.y(id, view);
                        if (searchView != null) {
                            return new ActivityAppsListBinding((ConstraintLayout) view, btnBack, checkBoxAll, progressBar,
                                    rvAppsList, searchView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null; getResourceName turns the int id into its resource
        // name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
