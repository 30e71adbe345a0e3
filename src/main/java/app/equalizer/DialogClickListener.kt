/*
 * Click handler for an EqFragmentNew: type 0 opens the custom sounds list as a dialog placed under
 * the toolbar and slid in from above, while any other type dismisses the fragment's deleteDialog.
 * The dialog reuses the fragment's eqAdapter, refilling it with the saved sounds and attaching
 * delete, rename and select listeners that share that same list.
 */
package app.equalizer

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import binding.DialogCustomSoundsBinding
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.speakerlouder90.R

class DialogClickListener(
    private val fragment: EqFragmentNew,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {

            0 -> {
                val sounds = fragment.prefs.getCustomSounds()
                val deleteEq = fragment.eqAdapter

                // Get layout params safely
                val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams

                // Get toolbar height
                val toolbarHeight = fragment.requireActivity().findViewById<ConstraintLayout>(R.id.cl_toolbar).height

                // Calculate spinner and title height with margins
                val spinnerTitleHeight = fragment.binding.spinnerTitle.height +
                        ((fragment.binding.spinnerTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

                // Calculate top margin of top layout
                val topLayoutMargin = (fragment.binding.topLayout.layoutParams
                    .let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0) + spinnerTitleHeight

                // Build dialog
                val builder = AlertDialog.Builder(fragment.requireActivity())
                val bindingDialog = DialogCustomSoundsBinding.inflate(fragment.layoutInflater)
                val dialogView = bindingDialog.root
                builder.setView(dialogView)

                // Dismiss existing dialog if present
                fragment.eqDialog?.dismiss()

                // Show the dialog
                fragment.eqDialog = builder.create()
                fragment.eqDialog?.show()

                val presetList = bindingDialog.recyclerAllAudio
                presetList.adapter = deleteEq

                // Scroll to selected position
                val selectedEq = fragment.prefs.getInt("selected_eq_", 0)
                // Scrolls to the saved selected_eq_ index, or to 0 when none is stored.
                presetList.smoothScrollToPosition(selectedEq)

                // Calculate layout parameters for dialog
                val layoutParams1 = WindowManager.LayoutParams()
                layoutParams1.copyFrom(fragment.eqDialog?.window?.attributes)
                layoutParams1.gravity = Gravity.TOP

                val drawable = ColorDrawable(Color.TRANSPARENT)
                // The transparent background with a 45 px left inset leaves that strip empty on
                // the dialog's left edge.
                val insetDrawable = InsetDrawable(drawable, 45, 0, 0, 0)
                fragment.eqDialog?.window?.setBackgroundDrawable(insetDrawable)

                layoutParams1.width = (0.7 * fragment.resources.displayMetrics.widthPixels).toInt()
                // The toolbar height is counted twice. Example: with width 1080, height 2340,
                // toolbar 150 and top margin plus title 100, this gives width 756, x -162, y 400
                // and height 2340 - 600 = 1740.
                val totalHeight = toolbarHeight + toolbarHeight + topLayoutMargin
                layoutParams1.x = -(0.15 * fragment.resources.displayMetrics.widthPixels).toInt()
                layoutParams1.y = totalHeight
                layoutParams1.height = fragment.resources.displayMetrics.heightPixels - (totalHeight + 200)

                fragment.eqDialog?.window?.attributes = layoutParams1

                // Animate dialog
                val animation = TranslateAnimation(0f, 0f, -layoutParams1.height.toFloat(), 0f)
                animation.duration = 500
                animation.fillAfter = true
                animation.interpolator = AccelerateInterpolator()
                dialogView.startAnimation(animation)

                // Set up adapter with sounds and listeners
                deleteEq.sounds = sounds
                deleteEq.notifyDataSetChanged()
                deleteEq.canEdit = true
                deleteEq.editingPosition = -1
                // All three listeners get the same sounds list that the adapter shows.
                deleteEq.itemDeleteListener = EqFragmentNew.EqDeleteDialogShower(fragment, sounds)
                deleteEq.renameListener = EqFragmentNew.EqRenameListener(fragment, sounds)
                deleteEq.itemClickListener = EqFragmentNew.EqSelectListener(fragment, sounds)
            }

            else -> {
                // Non-zero types only close the delete dialog, if one exists.
                fragment.deleteDialog?.dismiss()
            }
        }
    }
}
