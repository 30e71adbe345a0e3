// Stand-in for androidx-core's ContentInfoCompat: a clip with its source, flags, link and extras,
// and its two builders (platform form a_2 from API 31, compat form c_3 before).
package o0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

class c_2(
    @JvmField val clip: ClipData,
    @JvmField val source: Int,
    @JvmField val flags: Int,
    @JvmField val linkUri: Uri?,
    @JvmField val extras: Bundle?
) {
    interface b_2 {
        fun a(linkUri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): c_2
    }

    open class a_2(private val clip: ClipData, private val source: Int) : b_2 {
        private var linkUri: Uri? = null
        private var extras: Bundle? = null

        override fun a(linkUri: Uri?) {
            this.linkUri = linkUri
        }

        override fun setExtras(extras: Bundle?) {
            this.extras = extras
        }

        override fun build() = c_2(clip, source, 0, linkUri, extras)
    }

    class c_3(clip: ClipData, source: Int) : a_2(clip, source)
}
