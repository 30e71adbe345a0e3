/*
 * Puts a preset row into rename mode when its edit icon is tapped, unless another rename is open.
 * It records the row in editingPosition, clears canEdit, and swaps the name label for an edit
 * field filled with the current name. It then shows the keyboard. While canEdit is false it only
 * shows a please_save toast.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import binding.ItemSpinnerBinding
import evbetra.app.speakerlouder90.R

class StartEditClickListener(val adapter: PresetListAdapter, val position: Int, val binding: ItemSpinnerBinding):
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.canEdit) {
            adapter.editingPosition = position
            adapter.canEdit = false

            binding.item_edit_name.visibility = View.VISIBLE
            binding.item_delete.visibility = View.GONE
            binding.item_edit.visibility = View.GONE
            binding.item_done.visibility = View.VISIBLE
            binding.eq_name.visibility = View.GONE

            // Prefilling the field means saving without changes keeps the current name, because
            // the duplicate check skips this row.
            binding.item_edit_name.setText(binding.eq_name.text)

            binding.item_edit_name.requestFocus()
            binding.item_edit_name.isFocusableInTouchMode = true
            val imm: InputMethodManager? = binding.item_edit_name.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(binding.item_edit_name, InputMethodManager.SHOW_FORCED)
        } else {
            Toast.makeText(binding.root.context, binding.root.context.getText(R.string.please_save), Toast.LENGTH_SHORT).show()
        }
    }
}
