/*
 * Groups the views of a settings screen: a back button, a floating switch and ten text rows, among
 * them rate, share, privacy, terms and version. The constructor stores every reference in the
 * order of its parameters, and getRoot returns the root ConstraintLayout.
 */
package binding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SettingBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnBack;

    /**
     * switchFloating is the only field here that holds an on/off state; the text rows carry none.
     */
    public final SwitchCompat switchFloating;

    public final MaterialTextView tvExclude;

    public final MaterialTextView tvMaxBoost;

    public final MaterialTextView tvPersonalizedAds;

    public final MaterialTextView tvPrivacy;

    public final MaterialTextView tvRate;

    public final MaterialTextView tvRemoveAds;

    public final MaterialTextView tvShare;

    public final MaterialTextView tvSupport;

    public final MaterialTextView tvTerm;

    public final MaterialTextView tvVersion;

    /**
     * The ten MaterialTextView parameters share one type, so passing two of them in swapped order
     * still compiles and wires the wrong row. Their order here is alphabetical, from tvExclude to
     * tvVersion.
     */
    public SettingBinding(ConstraintLayout rootView, MaterialButton btnBack, SwitchCompat switchFloating, MaterialTextView tvExclude,
            MaterialTextView tvMaxBoost, MaterialTextView tvPersonalizedAds, MaterialTextView tvPrivacy, MaterialTextView tvRate,
            MaterialTextView tvRemoveAds, MaterialTextView tvShare, MaterialTextView tvSupport, MaterialTextView tvTerm,
            MaterialTextView tvVersion) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.switchFloating = switchFloating;
        this.tvExclude = tvExclude;
        this.tvMaxBoost = tvMaxBoost;
        this.tvPersonalizedAds = tvPersonalizedAds;
        this.tvPrivacy = tvPrivacy;
        this.tvRate = tvRate;
        this.tvRemoveAds = tvRemoveAds;
        this.tvShare = tvShare;
        this.tvSupport = tvSupport;
        this.tvTerm = tvTerm;
        this.tvVersion = tvVersion;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
