// Stand-in for androidx-core's input content info: wraps the platform InputContentInfo (a).
package t0

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class h_2(@JvmField val a: Impl) {
    interface Impl {
        fun a(): Any
        fun b(): Uri
        fun c()
        fun d(): Uri?
        fun getDescription(): ClipDescription
    }

    /** The platform form (API 25 and later). */
    class PlatformImpl(private val info: InputContentInfo) : Impl {
        override fun a(): Any = info
        override fun b(): Uri = info.contentUri
        override fun c() = info.requestPermission()
        override fun d(): Uri? = info.linkUri
        override fun getDescription(): ClipDescription = info.description
    }
}
