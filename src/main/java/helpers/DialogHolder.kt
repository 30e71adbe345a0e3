package helpers

import android.app.Dialog

/**
 * The dialog currently shown by the shared dialog helpers, so a listener can close it.
 */
object DialogHolder {
    @JvmStatic
    var dialog: Dialog? = null
}
