package evbetra.app.reloudly.listeners

import android.view.View
import evbetra.app.reloudly.fragments.EdgeBorderFragment

/**
 * Hole type capsule: shows the capsule options in place of the circle size.
 */
class CapsuleClickListener(private val fragment: EdgeBorderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        binding.clCapsuleConfig.visibility = View.VISIBLE
        binding.clHoleSize.visibility = View.GONE
        EdgeBorderFragment.resetBackgrounds(binding.clCapsuleType, binding.clCircularType, null)
    }
}
