/*
 * Gives typed access to the custom-sounds dialog, a CardView root holding one RecyclerView;
 * inflate builds it, and getRoot returns the stored root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.premiumhelper.util.n_2;

import evbetra.app.speakerlouder90.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCustomSoundsBinding implements ViewBinding {

    public final CardView rootView;

    public final RecyclerView recyclerAllAudio;

    public DialogCustomSoundsBinding(CardView cardView, RecyclerView recyclerView) {
        this.rootView = cardView;
        this.recyclerAllAudio = recyclerView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root. A null result for recyclerAllAudio
     * throws with that id's resource name, and a root that is not a CardView fails the cast.
     */
    public static DialogCustomSoundsBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_custom_sounds, null, false);
        RecyclerView recyclerView = (RecyclerView) n_2.y(R.id.recyclerAllAudio, view);
        if (recyclerView != null) {
            return new DialogCustomSoundsBinding((CardView) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerAllAudio)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
