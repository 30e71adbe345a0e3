package app.ui2

import android.content.DialogInterface

/** A dialog's cancel button: closes the dialog and changes nothing. */
class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
