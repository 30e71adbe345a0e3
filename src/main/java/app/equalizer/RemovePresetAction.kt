package app.equalizer

import evbetra.app.speakerlouder90.models.CustomSound

/**
 * index must be within presets, otherwise removeAt throws.
 */
class RemovePresetAction(
    private val presets: ArrayList<Any>,
    private val index: Int,
    private val fragmentContext: EqualizerFragment
) : () -> Unit {

    override fun invoke() {
        // Remove the preset at the specified index
        presets.removeAt(index)

        // Save the updated presets back to preferences
        fragmentContext.prefs.saveCustomSounds(presets)

        // Notify the adapter that data has changed
        fragmentContext.adapter.notifyDataSetChanged()

        // Retrieve the currently selected preset index
        var selectedIndex = fragmentContext.prefs.getInt("selected_eq_", 0)

        // If the deleted preset was the selected one, reset to the first preset
        if (selectedIndex == index) {
            // At least one preset must remain after removal, because element 0 of the saved list
            // is read as the new selection.
            fragmentContext.prefs.putInt("selected_eq_", 0)

            // Get the new selected sound from the updated list
            val selectedSound = fragmentContext.prefs.getCustomSounds()[0] as CustomSound

            // Update the UI with the new selected sound's name
            fragmentContext.binding.spinnerTitle.text = selectedSound.eqName

            // Update the sound values for each row
            selectedSound.row_one.also {
                // Bands 0 to 4 take row_one to row_five of the new selection.
                fragmentContext.eqSettings.setBandLevel(0, it)
            }
            selectedSound.run {
                fragmentContext.eqSettings.setBandLevel(1, this.row_two)
                fragmentContext.eqSettings.setBandLevel(2, this.row_three)
                fragmentContext.eqSettings.setBandLevel(3, this.row_four)
                fragmentContext.eqSettings.setBandLevel(4, this.row_five)
            }

            // Refresh the equalizer controls to reflect changes
            fragmentContext.refreshEqControls()
        }

        // If the deleted preset was before the currently selected one, adjust the selected index
        if (selectedIndex > index) {
            // Example: with preset 3 selected and preset 1 removed, the selection becomes 2 and
            // still points at the same preset.
            selectedIndex--
            fragmentContext.prefs.putInt("selected_eq_", selectedIndex)
            // Notify the adapter again to ensure proper UI updates
            fragmentContext.adapter.notifyDataSetChanged()
        }
    }
}
