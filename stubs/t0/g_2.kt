// Stand-in for androidx-core's input connection helper: the commit-content listener.
package t0

import android.os.Bundle

fun interface g_2 {
    fun b(inputContentInfo: h_2, flags: Int, bundle: Bundle?): Boolean
}
