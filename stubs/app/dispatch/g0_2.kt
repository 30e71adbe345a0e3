// Stand-in for androidx-core's ViewCompat.performReceiveContent as merged into this package:
// hands the content to the view's receiver through the real ViewCompat; returns what it left over.
package app.dispatch

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import o0.c_2

object g0_2 {
    @JvmStatic
    fun k(view: View, payload: c_2): c_2? {
        val compat = ContentInfoCompat.Builder(payload.clip, payload.source)
            .setFlags(payload.flags).setLinkUri(payload.linkUri).setExtras(payload.extras).build()
        val rest = ViewCompat.performReceiveContent(view, compat) ?: return null
        return c_2(rest.clip, rest.source, rest.flags, rest.linkUri, rest.extras)
    }
}
