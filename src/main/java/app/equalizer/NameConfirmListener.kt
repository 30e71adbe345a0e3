package app.equalizer

import android.view.View
import binding.DialogAddCustomSoundBinding
import evbetra.app.speakerlouder90.R

/**
 * Rejects names that are empty after trimming. With a null onConfirm, a valid name just closes the
 * dialog.
 */
class NameConfirmListener(
    private val dialogBinding: DialogAddCustomSoundBinding,
    private val fragmentReference: EqualizerFragment,
    private val onConfirm: ((String) -> Unit)?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = dialogBinding
        val fragment = fragmentReference

        val input = binding.edtPresetName

        // Trim whitespace from the input text
        val text = input.text.toString().trim()

        // Check if the text is empty
        if (text.isEmpty()) {
            // The dialog stays open and onConfirm is not called until a non-blank name is entered.
            input.error = fragment.resources.getString(R.string.name_cant_empty)
        } else {
            // Invoke the optional callback with the new name
            onConfirm?.invoke(text)

            // Dismiss the dialog
            fragment.nameDialog?.dismiss()
        }
    }
}
