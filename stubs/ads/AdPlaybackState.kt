// Stand-in for the media player library: the ad playback state of a period (NONE = no ads).
package ads

import player.Bundleable

class AdPlaybackState(@JvmField val adsId: String?, @JvmField val adGroupCount: Int) : Bundleable {
    companion object {
        @JvmField val NONE = AdPlaybackState(null, 0)

        @JvmField val CREATOR = Bundleable.Creator { b -> AdPlaybackState(b.getString("adsId"), b.getInt("adGroupCount")) }
    }
}
