/*
 * Wraps activity_new_home, whose LinearLayout root holds a toolbar, a floating widget, a settings
 * control and four page buttons. inflate looks up all seven children in order and stops at the
 * first null. Only after all of them are found does it hand the toolbar and floating widget views
 * to ToggleBarBinding.bind, so both are exposed as the same nested binding type. A missing child
 * ends in a NullPointerException naming its resource id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

public final class ActivityNewHomeBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Shares its type with layoutFloatingWidget, so code written against ToggleBarBinding works on
     * either nested view.
     */
    public final ToggleBarBinding toolbar;

    public final ToggleBarBinding layoutFloatingWidget;

    public final View btnSettings;

    public final Button btnPageBoost;

    public final Button btnPageEdge;

    public final Button btnPageMusic;

    public final Button btnPageCleaner;

    public ActivityNewHomeBinding(LinearLayout rootView, ToggleBarBinding toolbar, ToggleBarBinding layoutFloatingWidget,
            View btnSettings, Button btnPageBoost, Button btnPageEdge, Button btnPageMusic, Button btnPageCleaner) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutFloatingWidget = layoutFloatingWidget;
        this.btnSettings = btnSettings;
        this.btnPageBoost = btnPageBoost;
        this.btnPageEdge = btnPageEdge;
        this.btnPageMusic = btnPageMusic;
        this.btnPageCleaner = btnPageCleaner;
    }

    public static ActivityNewHomeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached (null parent, attachToRoot false); the returned tree stands alone
        // until the caller attaches getRoot().
        View view = layoutInflater.inflate(R.layout.activity_new_home, null, false);
        int id = R.id.toolbar;
        // Kept as a plain View for now; it is wrapped only after every later lookup succeeds, so a
        // missing page button fails before any nested binding is made.
        View toolbar = n_2.y(id, view);
        if (toolbar != null) {
            id = R.id.layout_floating_widget;
            View floatingWidget = n_2.y(id, view);
            if (floatingWidget != null) {
                id = R.id.btn_settings;
                View btnSettings = n_2.y(id, view);
                if (btnSettings != null) {
                    id = R.id.btn_page_boost;
                    Button btnPageBoost = (Button) n_2.y(id, view);
                    if (btnPageBoost != null) {
                        id = R.id.btn_page_edge;
                        Button btnPageEdge = (Button) n_2.y(id, view);
                        if (btnPageEdge != null) {
                            id = R.id.btn_page_music;
                            Button btnPageMusic = (Button) n_2.y(id, view);
                            if (btnPageMusic != null) {
                                id = R.id.btn_page_cleaner;
                                Button btnPageCleaner = (Button) n_2.y(id, view);
                                if (btnPageCleaner != null) {
                                    // Reached only when all seven lookups are non-null; the root
                                    // cast requires the layout's top element to be a LinearLayout.
                                    return new ActivityNewHomeBinding((LinearLayout) view, ToggleBarBinding.bind(toolbar),
                                            ToggleBarBinding.bind(floatingWidget), btnSettings, btnPageBoost, btnPageEdge,
                                            btnPageMusic, btnPageCleaner);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one that came back null. For
        // example, if the toolbar, widget, settings, boost and edge views are found but
        // btn_page_music is not, the message names btn_page_music.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final LinearLayout getRoot() {
        // Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast.
        return this.rootView;
    }
}
