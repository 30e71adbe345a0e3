// Stand-in for the media player library: Bundle list helper.
package util

import android.os.Bundle
import player.Bundleable

object BundleUtil {
    @JvmStatic
    fun <T : Bundleable> fromBundleList(creator: Bundleable.Creator<T>, bundles: List<Bundle>): List<T> = bundles.map { creator.fromBundle(it) }
}
