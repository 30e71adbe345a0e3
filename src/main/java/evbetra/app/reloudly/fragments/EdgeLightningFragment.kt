/*
 * Hosts a two-button switcher above a nested navigation host. Each tap calls select, which
 * restyles both buttons and may swap the destination shown in switch_edge_host_fragment. The
 * navigated flag decides whether select pops and navigates, which keeps repeated taps on the
 * active button from stacking destinations. Every onResume reselects COLOR, and it asks for
 * navigation only when the stored "is_fragment_navigated" flag is false.
 */
package evbetra.app.reloudly.fragments

import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import app.equalizer.BaseFragment
import com.google.android.material.button.MaterialButton
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.speakerlouder90.R
import binding.FragmentEdgeLightningBinding
import utils.AppUtils

class EdgeLightningFragment : BaseFragment() {
    lateinit var binding: FragmentEdgeLightningBinding
    /**
     * This is set true by every COLOR selection and false by a BORDER selection that navigated. It
     * starts false, so the first COLOR selection that allows navigation does navigate.
     */
    var navigated = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_edge_lightning, container, false)

        // Thrown when a view the layout must contain is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnBorder = n_2.y(R.id.btn_border, view) as MaterialButton?
            ?: throw missingView(R.id.btn_border)
        val btnColor = n_2.y(R.id.btn_color, view) as MaterialButton?
            ?: throw missingView(R.id.btn_color)
        val clBtnContainer = n_2.y(R.id.cl_btn_container, view) as ConstraintLayout?
            ?: throw missingView(R.id.cl_btn_container)
        // The layout root must be a ScrollView. It is passed to the binding both as root and as
        // the scroll view.
        val scrollView = view as ScrollView
        val switchEdgeHostFragment = n_2.y(R.id.switch_edge_host_fragment, view) as FragmentContainerView?
            ?: throw missingView(R.id.switch_edge_host_fragment)

        binding = FragmentEdgeLightningBinding(
            scrollView, btnBorder, btnColor, clBtnContainer, scrollView, switchEdgeHostFragment, 1
        )
        // This lets the ScrollView take part in nested scrolling with the scrollable content
        // inside the host container.
        scrollView.isNestedScrollingEnabled = true

        // Both buttons pass navigate=true, so a tap can change the hosted destination.
        AppUtils.onSafeClick({
            select(SelectionMode.COLOR, true)
        }, binding.btnColor)
        AppUtils.onSafeClick({
            select(SelectionMode.BORDER, true)
        }, binding.btnBorder)

        return binding.root
    }

    enum class SelectionMode {
        COLOR,
        BORDER
    }

    /**
     * Selects either the COLOR or BORDER mode and updates the UI accordingly.
     * Handles text gradients, background resources, and fragment navigation.
     */
    fun select(mode: SelectionMode, navigate: Boolean) {
        // Both branches build the same two radial gradients, white at (120, 40) fading to the
        // button's color at radius 90 and clamped beyond it, set as text paint shaders. Only
        // alpha, backgrounds and navigation differ between the branches.
        when (mode) {
            SelectionMode.COLOR -> {
                // Create gradient for COLOR
                val gradientColor = RadialGradient(
                    120f, 40f, 90f,
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.white),
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // Create gradient for BORDER
                val gradientBorder = RadialGradient(
                    120f, 40f, 90f,
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.white),
                        ContextCompat.getColor(requireContext(), R.color.purple_new)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // Apply gradients
                (binding.btnColor as MaterialButton).paint.shader = gradientColor
                (binding.btnBorder as MaterialButton).paint.shader = gradientBorder

                // Update UI appearance
                binding.btnColor.alpha = 1f
                // Half alpha marks the unselected button.
                binding.btnBorder.alpha = 0.5f
                binding.btnColor.setBackgroundResource(R.drawable.bg_eq_basic_selected)
                binding.btnBorder.setBackgroundResource(R.drawable.bg_eq_advance_unselected)

                // popBackStack with inclusive=true removes edgeBorderFragment and anything above
                // it before edgeColorFragment is pushed. For example, on the first resume with the
                // preference unset, navigated=false and navigate=true, so navigation happens.
                if (navigated.not() && navigate) {
                    requireActivity().findNavController(R.id.switch_edge_host_fragment)
                        .popBackStack(R.id.edgeBorderFragment, true)
                    requireActivity().findNavController(R.id.switch_edge_host_fragment)
                        .navigate(R.id.edgeColorFragment)
                }
                // This is set even when navigation was skipped, so a later BORDER tap will pop and
                // navigate whether or not this method ever pushed edgeColorFragment.
                navigated = true
            }

            SelectionMode.BORDER -> {
                // Create gradient for BORDER
                val gradientBorder = RadialGradient(
                    120f, 40f, 90f,
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.white),
                        ContextCompat.getColor(requireContext(), R.color.purple_new)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // Create gradient for COLOR
                val gradientColor = RadialGradient(
                    120f, 40f, 90f,
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.white),
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // Apply gradients
                (binding.btnBorder as MaterialButton).paint.shader = gradientBorder
                (binding.btnColor as MaterialButton).paint.shader = gradientColor

                // Update UI appearance
                binding.btnColor.alpha = 0.5f
                binding.btnBorder.alpha = 1f
                binding.btnColor.setBackgroundResource(R.drawable.bg_eq_basic_unselected)
                binding.btnBorder.setBackgroundResource(R.drawable.bg_eq_advance_selected)

                // A BORDER tap before any COLOR selection only restyles the buttons, because
                // navigated is still false.
                if (navigated) {
                    // Storing false makes the next onResume call select with navigate=true.
                    prefs.setBoolean("is_fragment_navigated", false)
                    requireActivity().findNavController(R.id.switch_edge_host_fragment)
                        .popBackStack(R.id.edgeColorFragment, true)
                    requireActivity().findNavController(R.id.switch_edge_host_fragment)
                        .navigate(R.id.edgeBorderFragment)
                    navigated = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check keeps select from reaching views before onCreateView has built the binding.
        if (::binding.isInitialized) {
            // Trace: after a BORDER switch, navigated=false and the preference is false. On resume
            // navigate=true, so the border destination is popped and COLOR is shown again.
            val navigate = !prefs.getBoolean("is_fragment_navigated", false)
            select(SelectionMode.COLOR, navigate)
        }
    }
}
