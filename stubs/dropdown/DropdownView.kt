// Stand-in for a library dropdown view: its selected item and its popup list.
package dropdown

import android.content.Context
import android.widget.FrameLayout
import android.widget.ListPopupWindow

class DropdownView(context: Context) : FrameLayout(context) {
    var selectedItem: Any? = null
    val popup = ListPopupWindow(context).also { it.anchorView = this }
}
