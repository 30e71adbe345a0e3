// Stand-in for a library dropdown's binder: shows the selected item on the view.
package binders

import android.view.View

object SelectionBinder {
    @JvmStatic
    fun bind(view: View, item: Any) {
        view.contentDescription = item.toString()
    }
}
