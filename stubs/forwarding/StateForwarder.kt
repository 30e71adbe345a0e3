// Stand-in for a library state forwarder: hands saved state on to its delegate.
package forwarding

import android.os.Bundle

class StateForwarder(@JvmField val delegate: Delegate) {
    fun interface Delegate {
        fun restoreState(bundle: Bundle)
    }
}
