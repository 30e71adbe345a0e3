// Stand-in for the media player library: a group of tracks (by id) rebuilt from a Bundle.
package source

import player.Bundleable

class TrackGroup(@JvmField val id: String) : Bundleable {
    companion object {
        @JvmField val CREATOR = Bundleable.Creator { b -> TrackGroup(b.getString("id", "")) }
    }
}
