package evbetra.app.reloudly.listeners

import analytics.Analytics
import android.provider.Settings
import android.widget.CompoundButton
import binding.ActivityNewHomeBinding
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import theme.EdgeLighting

/**
 * The border page's edge-lighting switch. Without overlay permission the switch goes back off and
 * the home's overlay toggle starts the permission path; otherwise the flag is saved and the lit
 * border started or stopped.
 */
class EdgeLightingSwitchListener(private val fragment: EdgeBorderFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.run {
            if (!Settings.canDrawOverlays(requireActivity())) {
                // Only the user's "on" asks; unchecking below calls back here with false.
                if (isChecked) {
                    binding.switchEdgeLightning.isChecked = false
                    (requireActivity() as? NewHomeActivity)?.let {
                        (it.getViewBinding() as ActivityNewHomeBinding).toolbar.toggle.performClick()
                    }
                }
            } else {
                themePreferences.setEdgeEnabled(isChecked)
                Analytics.logEvent(if (isChecked) "edge_lighting_on" else "edge_lighting_off")
                if (!isChecked) {
                    EdgeLighting.stop(requireContext())
                } else {
                    EdgeLighting.start(requireContext(), themeModel)
                }
            }
        }
    }
}
