package listeners

import android.view.View
import binding.DialogAddCustomSoundBinding
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.speakerlouder90.R

/**
 * "Save" of EqFragmentNew's preset name dialog: an empty trimmed name sets an error on the field
 * and keeps the dialog open; otherwise onConfirm gets the name and the dialog closes.
 */
class DialogClickListener(
    private val type: Int,
    private val dialogBinding: DialogAddCustomSoundBinding,
    private val fragment: EqFragmentNew,
    private val onConfirm: ((String) -> Unit)?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val input = dialogBinding.edtPresetName
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            input.error = fragment.resources.getString(R.string.name_cant_empty)
        } else {
            onConfirm?.invoke(text)
            fragment.eqDialog?.dismiss()
        }
    }
}
