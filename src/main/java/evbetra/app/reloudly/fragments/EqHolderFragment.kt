/*
 * Hosts two equalizer screens in a nested navigation host and switches between them with a basic
 * and an advanced button. selectMode restyles both buttons and, depending on the navigated field,
 * pops one destination and navigates to the other. onCreateView builds the binding and wires both
 * buttons to selectMode with navigate set to true. onResume re-selects BASIC once the binding
 * exists, reading the "is_fragment_navigated" preference to decide whether to navigate. The
 * navigated field is the state the click handlers and onResume share.
 */
package evbetra.app.reloudly.fragments

import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.Navigation
import app.equalizer.BaseFragment
import com.google.android.material.button.MaterialButton
import com.zipoapps.premiumhelper.util.n_2
import databinding.FragmentEqHolderBinding
import evbetra.app.speakerlouder90.R
import utils.AppUtils

class EqHolderFragment : BaseFragment() {

    /**
     * Assigned in onCreateView only after every required view is found; onResume checks
     * isInitialized before touching it.
     */
    lateinit var binding: FragmentEqHolderBinding
    /**
     * True while the boost destination counts as current; BASIC sets it and ADVANCE clears it.
     */
    var navigated = false

    enum class EqMode { BASIC, ADVANCE }

    /**
     * Restyles both buttons for the chosen mode. BASIC navigates only when navigate is true and
     * navigated is false. ADVANCE navigates only when navigated is true, so repeat taps on the
     * current mode never stack destinations.
     */
    fun selectMode(mode: EqMode, navigate: Boolean) {
        // Both branches build the same shaders (basic white to sky_blue, advance white to
        // purple_new), so the chosen mode shows only through alpha 1 versus 0.5 and the selected
        // or unselected background drawables.
        when (mode) {
            EqMode.BASIC -> {
                binding.apply {
                    // The gradient is centered at (120, 40) in the text paint's pixel space with
                    // radius 90; text beyond that radius keeps the outer color because of CLAMP.
                    btnBasicEq.paint.setShader(RadialGradient(120f, 40f, 90f, intArrayOf(ContextCompat.getColor(requireContext(), R.color.white), ContextCompat.getColor(requireContext(), R.color.sky_blue)), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP))
                    btnAdvanceEq.paint.setShader(RadialGradient(120f, 40f, 90f, intArrayOf(ContextCompat.getColor(requireContext(), R.color.white), ContextCompat.getColor(requireContext(), R.color.purple_new)), floatArrayOf(0f, 1f),Shader.TileMode.CLAMP))
                    btnBasicEq.alpha = 1f
                    btnAdvanceEq.alpha = 0.5f
                    btnBasicEq.setBackgroundResource(R.drawable.bg_eq_basic_selected)
                    btnAdvanceEq.setBackgroundResource(R.drawable.bg_eq_advance_unselected)
                    if (!navigated && navigate)
                    {
                        // popBackStack with inclusive true removes eqFragmentNew2 and anything
                        // above it, so the host holds one equalizer screen rather than a growing
                        // stack; if it is absent, nothing is popped.
                        Navigation.findNavController(requireActivity(), R.id.switch_host_fragment).popBackStack(R.id.eqFragmentNew2, true)
                        Navigation.findNavController(requireActivity(), R.id.switch_host_fragment).navigate(R.id.boostFragmentNew2)
                    }
                    // This is set even when navigate is false, so a resume with the preference set
                    // marks the boost screen as current without navigating.
                    navigated = true
                }
            }

            EqMode.ADVANCE -> {
                binding.apply {
                    btnAdvanceEq.paint.setShader(RadialGradient(120f, 40f, 90f, intArrayOf(ContextCompat.getColor(requireContext(), R.color.white), ContextCompat.getColor(requireContext(), R.color.purple_new)), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP))
                    btnBasicEq.paint.setShader(RadialGradient(120f, 40f, 90f, intArrayOf(ContextCompat.getColor(requireContext(), R.color.white), ContextCompat.getColor(requireContext(), R.color.sky_blue)), floatArrayOf(0f, 1f),Shader.TileMode.CLAMP))
                    btnAdvanceEq.alpha = 1f
                    btnBasicEq.alpha = 0.5f
                    btnAdvanceEq.setBackgroundResource(R.drawable.bg_eq_advance_selected)
                    btnBasicEq.setBackgroundResource(R.drawable.bg_eq_basic_unselected)
                    if (navigated)
                    {
                        // Clearing the stored flag means the next onResume calls selectMode(BASIC,
                        // true), and with navigated now false that call moves back to the boost
                        // screen.
                        prefs.putBoolean("is_fragment_navigated", false)
                        Navigation.findNavController(requireActivity(), R.id.switch_host_fragment).popBackStack(R.id.boostFragmentNew2, true)
                        Navigation.findNavController(requireActivity(), R.id.switch_host_fragment).navigate(R.id.eqFragmentNew2)
                        navigated = false
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_eq_holder, container, false)
        // Tracks which required view is missing for the error message
        var missingId = R.id.btn_advance_eq
        val btnAdvanceEq = n_2.y(R.id.btn_advance_eq, view) as MaterialButton?
        if (btnAdvanceEq != null) {
            missingId = R.id.btn_basic_eq
            val btnBasicEq = n_2.y(R.id.btn_basic_eq, view) as MaterialButton?
            if (btnBasicEq != null) {
                missingId = R.id.cl_btn_container
                if ((n_2.y(R.id.cl_btn_container, view) as ConstraintLayout?) != null) {
                    missingId = R.id.fl_ad_mob_banner
                    val flAdMobBanner = n_2.y(R.id.fl_ad_mob_banner, view) as FrameLayout?
                    if (flAdMobBanner != null) {
                        val root = view as ScrollView
                        // The host container is only checked for presence and is not stored in the
                        // binding; selectMode later reaches its controller by the same id through
                        // the activity.
                        if ((n_2.y(R.id.switch_host_fragment, view) as FragmentContainerView?) != null) {
                            binding = FragmentEqHolderBinding(root, btnAdvanceEq, btnBasicEq, flAdMobBanner, root)
                            root.isNestedScrollingEnabled = true
                            // Both buttons pass navigate true; the navigated checks in selectMode
                            // reduce a repeat tap on the current mode to restyling only.
                            AppUtils.onSafeClick({
                                selectMode(EqMode.BASIC, true)
                            }, binding.btnBasicEq)
                            AppUtils.onSafeClick({
                                selectMode(EqMode.ADVANCE, true)
                            }, binding.btnAdvanceEq)
                            return binding.root
                        }
                        missingId = R.id.switch_host_fragment
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, so the message names the first
        // view the chain did not find.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // Without this guard, resuming before a view was created would throw
        // UninitializedPropertyAccessException on binding.
        if (::binding.isInitialized) {
            // Navigate to the basic screen only if it was not already navigated to
            var wasNavigated = prefs.getBoolean("is_fragment_navigated", false)
            // With the preference true, BASIC restyles and sets navigated without navigating; with
            // it false and navigated false, eqFragmentNew2 is popped and boostFragmentNew2 is
            // opened.
            if(wasNavigated){
                selectMode(EqMode.BASIC, false)
            }
            else {
                selectMode(EqMode.BASIC, true)
            }
        }
    }
}
