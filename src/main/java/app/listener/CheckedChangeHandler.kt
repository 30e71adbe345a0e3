/*
 * Routes a checked-state change to one of three behaviours chosen by actionId, casting target to
 * the type that behaviour needs. Actions 0 and 1 save the edge-lighting flag and then stop edge
 * lighting or start it with the current theme. Action 1 first checks overlay permission; when it
 * is missing, it unchecks the switch and clicks the home toolbar toggle instead. Any other id sets
 * the music stream volume from a percentage stored in the button's tag, then refreshes the booster
 * fragment.
 */
package app.listener

import android.media.AudioManager
import android.provider.Settings
import android.widget.CompoundButton
import analytics.Analytics
import binding.ActivityNewHomeBinding
import com.example.lightningedge.ui.ThemeActivity
import app.equalizer.BoosterFragment
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.fragments.EdgeColorFragment
import theme.EdgeLighting
import kotlin.math.roundToInt

class CheckedChangeHandler(private val target: Any, private val actionId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // A mismatched actionId and target type fails with ClassCastException at the cast.
        when (actionId) {
            0 -> {
                val activity = target as ThemeActivity
                activity.run {
                    preferences().setEdgeEnabled(isChecked)
                    if (!isChecked) {
                        EdgeLighting.stop(activity)
                    } else {
                        EdgeLighting.start(activity, preferences().getCurrentTheme())
                    }
                }
            }
            1 -> {
                val fragment = target as EdgeColorFragment
                fragment.run {
                    if (!Settings.canDrawOverlays(requireActivity())) {
                        // Unchecking keeps the switch from showing on while lighting cannot be
                        // drawn; the saved preference is not touched in this branch.
                        binding.switchEdgeLightning.isChecked = false
                        (requireActivity() as? NewHomeActivity)?.let {
                            (it.getViewBinding() as ActivityNewHomeBinding).toolbar.toggle.performClick()
                        }
                    } else {
                        preferences().setEdgeEnabled(isChecked)
                        Analytics.track(if (isChecked) "edge_lighting_on" else "edge_lighting_off")
                        if (!isChecked) {
                            EdgeLighting.stop(requireContext())
                        } else {
                            EdgeLighting.start(requireContext(), preferences().getCurrentTheme())
                        }
                    }
                }
            }
            else -> {
                val fragment = target as BoosterFragment
                // isPressed filters out programmatic isChecked changes, so setting a switch from
                // code does not change the volume.
                if (compoundButton.isPressed) {
                    // The tag must parse as an integer or parseInt throws; values above 100 are
                    // capped, so the result never exceeds the stream maximum.
                    var percent = Integer.parseInt(compoundButton.tag.toString())
                    if (percent > 100) percent = 100
                    val systemVolume = fragment.systemVolume
                    // Example: a stream maximum of 15 and a tag of 50 give 15 / 100 * 50 = 7.5,
                    // rounded to 8.
                    val streamVolume =
                        (systemVolume.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0f * percent).roundToInt()
                    systemVolume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
                    fragment.updateVolume(compoundButton.id)
                    fragment.updateVisibility()
                    fragment.updateVolume(-1)
                }
            }
        }
    }
}
