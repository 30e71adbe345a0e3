// Stand-in for a library state listener: restores from a Bundle.
package listeners

import android.os.Bundle

fun interface StateListener {
    fun restore(bundle: Bundle)
}
