package evbetra.app.reloudly.fragments

import evbetra.app.speakerlouder90.models.CustomSound

/**
 * Removes preset index from the list and the store, then keeps "selected_eq_" on the same preset;
 * when the selected preset itself goes, the first preset is selected and applied.
 */
class DeleteEqAction(
    private val presets: ArrayList<Any>,
    private val index: Int,
    private val efn: EqFragmentNew
) : () -> Unit {

    override fun invoke() {
        presets.removeAt(index)
        efn.prefs.saveCustomSounds(presets)
        efn.eqAdapter.notifyDataSetChanged()
        var selectedIndex = efn.prefs.getInt("selected_eq_", 0)
        if (selectedIndex == index) {
            efn.prefs.putInt("selected_eq_", 0)
            val selectedSound = efn.prefs.getCustomSounds()[0] as CustomSound
            efn.binding.spinnerTitle.text = selectedSound.eqName
            efn.eqSettings.setBandLevel(0, selectedSound.row_one)
            efn.eqSettings.setBandLevel(1, selectedSound.row_two)
            efn.eqSettings.setBandLevel(2, selectedSound.row_three)
            efn.eqSettings.setBandLevel(3, selectedSound.row_four)
            efn.eqSettings.setBandLevel(4, selectedSound.row_five)
            efn.updateEq()
        }
        if (selectedIndex > index) {
            selectedIndex--
            efn.prefs.putInt("selected_eq_", selectedIndex)
            efn.eqAdapter.notifyDataSetChanged()
        }
    }
}
