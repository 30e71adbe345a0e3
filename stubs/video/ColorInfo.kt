// Stand-in for the media player library: video colour information.
package video

import player.Bundleable

class ColorInfo(@JvmField val colorSpace: Int, @JvmField val colorRange: Int, @JvmField val colorTransfer: Int) : Bundleable {
    companion object {
        @JvmField val CREATOR = Bundleable.Creator { b ->
            ColorInfo(b.getInt("colorSpace", -1), b.getInt("colorRange", -1), b.getInt("colorTransfer", -1))
        }
    }
}
