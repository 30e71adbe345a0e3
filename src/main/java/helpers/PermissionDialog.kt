package helpers

import android.app.Activity
import android.app.AlertDialog

/** Asks for a permission: the positive button runs positive, the other one negative. */
object PermissionDialog {
    fun show(activity: Activity, title: String, message: String, positive: () -> Unit, negative: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> positive() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> negative() }
            .show()
}
