/*
 * Finishes a rename started by StartEditClickListener when the row's done icon is tapped. It
 * refuses a blank name, or a name another row already uses, and shows a toast in either case.
 * Otherwise it clears the adapter's editing state and swaps the row back from the edit field to
 * the name label. It then reports the new name through renameListener and hides the keyboard.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import binding.ItemSpinnerBinding
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.models.CustomSound

class SaveNameClickListener(val adapter: PresetListAdapter, val position: Int, val binding: ItemSpinnerBinding):
    View.OnClickListener {
    override fun onClick(v: View?) {
        var renamed = true
        // A blank name is refused whatever the other rows hold, even when this row is the only one.
        if (binding.item_edit_name.text.toString().trim() == "") {
            renamed = false
            Toast.makeText(binding.root.context,
                binding.root.context.resources.getString(R.string.name_cant_empty), Toast.LENGTH_SHORT).show()
        }
        // Compares the trimmed input with every other row's eqName, exactly and case-sensitively.
        // For example, with rows Rock and Pop, typing Rock on row 1 is refused, while typing Pop
        // on row 1 passes because the row's own index is skipped.
        for (i in adapter.sounds.indices) {
            if (renamed && i != position) {
                val sound = adapter.sounds[i] as CustomSound
                if (sound.eqName == binding.item_edit_name.text.toString().trim()) {
                    renamed = false
                    val name = binding.root.context.resources.getString(R.string.preset_already_exists)
                    Toast.makeText(binding.root.context, String.format(name, binding.item_edit_name.text.toString()), Toast.LENGTH_SHORT).show()
                    break
                }
            }
        }

        if (!renamed) {
            return
        }

        // Resetting both fields lets StartEditClickListener open a rename on any row again.
        adapter.editingPosition = -1
        adapter.canEdit = true

        binding.item_delete.visibility = View.VISIBLE
        binding.item_edit.visibility = View.VISIBLE
        binding.item_done.visibility = View.GONE
        binding.item_edit_name.visibility = View.GONE
        binding.eq_name.visibility = View.VISIBLE
        // The label and renameListener get the untrimmed text; only the checks above trim it.
        binding.eq_name.text = binding.item_edit_name.text

        if (position != -1) {
            adapter.renameListener?.invoke(position, binding.item_edit_name.text.toString())

            val imm: InputMethodManager = binding.root.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.item_edit_name.windowToken, 0)
        }
    }
}
