// Stand-in for the media player library: a value that can be rebuilt from a Bundle by its Creator.
package player

import android.os.Bundle

interface Bundleable {
    fun interface Creator<T : Bundleable> {
        fun fromBundle(bundle: Bundle): T
    }
}
