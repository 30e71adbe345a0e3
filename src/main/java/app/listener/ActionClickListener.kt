/*
 * Routes a click to one of several screen actions chosen by an integer id, using one untyped
 * target object that each branch casts to the type it expects. Whoever builds the listener must
 * pair each id with a matching target, because the cast only happens at click time. The branches
 * clear the main screen switches, toggle masked text, run callbacks, apply a theme, pick the
 * punch-hole layout, toggle a switch that needs notification access, go back, save an equalizer
 * preset, or dismiss the shared dialog.
 */
package app.listener

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import app.equalizer.EqualizerFragment
import app.equalizer.NameConfirmListener
import binding.DialogAddCustomSoundBinding
import helpers.DialogHolder
import theme.ThemeHelper

import com.example.lightningedge.ui.MainActivity
import com.google.android.material.textfield.v_2

import evbetra.app.reloudly.activities.EditLightingThemeActivity
import evbetra.app.reloudly.fragments.EdgeBorderFragment
import evbetra.app.reloudly.fragments.MusicFragmentNew
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.SinglePlaylistActivity
import evbetra.app.speakerlouder90.models.CustomSound

class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any id without its own branch, such as 1 or 9, falls to the else branch and treats
        // target as a nullable callback.
        when (actionId) {

            // Uncheck both switches of the main screen
            0 -> {
                val activity = target as MainActivity
                activity.binding.punchHoleSwitch.isChecked = false
                activity.binding.notchSwitch.isChecked = false
            }

            // Toggle masked/plain text while keeping the cursor position
            2 -> {
                val wrapper = target as v_2
                if (wrapper.f != null) {
                    // The selection end is captured before the transformation method is swapped
                    // and restored afterwards, so the caret stays where it was after the text is
                    // masked or unmasked.
                    val selectionEndPosition = wrapper.f.selectionEnd
                    if (wrapper.f.transformationMethod is PasswordTransformationMethod) {
                        wrapper.f.transformationMethod = null
                    } else {
                        wrapper.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selection end means there is no selection, so restoring it is
                    // skipped.
                    if (selectionEndPosition >= 0) {
                        wrapper.f.setSelection(selectionEndPosition)
                    }
                    wrapper.q()
                }
            }

            // Invoke the stored callback
            3 -> {
                val holder = target as CallbackHolder
                holder.callback.invoke()
            }

            // Apply the edited theme and close the screen
            4 -> {
                val activity = target as EditLightingThemeActivity
                // The theme is read from the activity's view model and applied before finish()
                // closes the screen.
                ThemeHelper.applyTheme(activity, activity.viewModel.theme)
                activity.finish()
            }

            // Hole screen layout selector
            5 -> {
                val fragment = target as EdgeBorderFragment
                fragment.binding.clHoleSetting.visibility = View.VISIBLE
                fragment.binding.clNotchSetting.visibility = View.GONE
                fragment.themeModel.notchCheck = false

                val holeScreen = fragment.binding.clPunchHoleScreen
                val fullScreen = fragment.binding.clFullScreen
                // All three layout tiles have their backgrounds reset together, so the previous
                // choice no longer shows as selected.
                EdgeBorderFragment.resetBackgrounds(holeScreen, fullScreen, fragment.binding.clNotchScreen)
                fragment.themeModel.holeShape = "circle"
                // An existing holeX is kept; only a null one gets a default of half the screen
                // width, for example 540 on a 1080-pixel-wide display.
                fragment.themeModel.holeX = fragment.themeModel.holeX ?: (fragment.resources.displayMetrics.widthPixels / 2)
                fragment.applyTheme(fragment.themeModel)
            }

            // Toggle switch that needs notification access
            6 -> {
                val fragment = target as MusicFragmentNew
                fragment.binding.toggleSwitch.isEnabled = false
                fragment.binding.toggleSwitch.isClickable = false

                // The switch is disabled while the action runs. Only the branch without
                // notification access turns it back on in this method.
                if (fragment.hasNotificationAccess()) {
                    val activity = fragment.requireActivity()
                    val systemVolume = fragment.systemVolume
                    // With an empty selected id the switch is forced off and the active state is
                    // left unchanged. Otherwise the active state is flipped and the music info is
                    // refreshed.
                    if (systemVolume.getSelectedId(activity).isEmpty()) {
                        fragment.binding.toggleSwitch.isChecked = false
                    } else {
                        fragment.binding.toggleSwitch.isChecked
                        systemVolume.setActive(!systemVolume.isActive(), fragment.requireActivity())
                        fragment.refreshMusicInfo()
                    }
                } else {
                    // Without notification access the switch is made usable again and unchecked
                    // before the access dialog is shown.
                    fragment.binding.toggleSwitch.isEnabled = true
                    fragment.binding.toggleSwitch.isClickable = true
                    fragment.binding.toggleSwitch.isChecked = false
                    fragment.showNotificationAccessDialog()
                }
            }

            // Back button
            7 -> {
                val activity = target as SinglePlaylistActivity
                activity.onBackPressed()
            }

            // Save the current equalizer levels as a custom preset unless they are unchanged
            8 -> {
                val fragment = target as EqualizerFragment
                val presets = fragment.prefs.getCustomSounds()
                // The stored index defaults to 0 and picks the preset from the custom sounds list.
                // An index past the list's end throws.
                val position = fragment.prefs.getInt("selected_eq_", 0)
                val current = presets[position] as CustomSound
                val eq = fragment.eqSettings
                // Saving is refused only when all five band levels match the selected preset. A
                // difference in any single band opens the naming dialog.
                if (eq.getBandLevel(0) == current.row_one
                    && eq.getBandLevel(1) == current.row_two
                    && eq.getBandLevel(2) == current.row_three
                    && eq.getBandLevel(3) == current.row_four
                    && eq.getBandLevel(4) == current.row_five
                ) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        fragment.resources.getString(R.string.can_not_save),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val listener = EqualizerFragment.AddEqPresetListener(fragment, presets)
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    val dialogBinding = DialogAddCustomSoundBinding.inflate(fragment.layoutInflater)
                    builder.setView(dialogBinding.rootView)
                    // Any earlier name dialog is dismissed before the field is replaced, so two of
                    // them never stay open at once.
                    fragment.nameDialog?.dismiss()
                    fragment.nameDialog = builder.create()
                    fragment.nameDialog?.show()

                    dialogBinding.btnCancel.setOnClickListener(ViewClickHandler(fragment, 14))
                    // Cancel closes through ViewClickHandler id 14, and Save passes the dialog's
                    // binding and the preset listener on to NameConfirmListener.
                    dialogBinding.btnSave.setOnClickListener(NameConfirmListener(dialogBinding, fragment, listener))

                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(fragment.nameDialog?.window?.attributes)
                    // A transparent ColorDrawable inset by 50 pixels on every side leaves a clear
                    // margin around the dialog content.
                    fragment.nameDialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(0), 50))
                    fragment.nameDialog?.window?.attributes = layoutParams
                }
            }

            // Dismiss the shared dialog and run the optional callback
            else -> {
                val callback = target as (() -> Unit)?
                DialogHolder.dialog?.dismiss()
                callback?.invoke()
            }
        }
    }
}
