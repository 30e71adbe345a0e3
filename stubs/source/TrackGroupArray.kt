// Stand-in for the media player library: the track groups of a source.
package source

import player.Bundleable

class TrackGroupArray(vararg groups: TrackGroup) : Bundleable {
    @JvmField val groups: List<TrackGroup> = groups.toList()

    companion object {
        const val FIELD_TRACK_GROUPS = "trackGroups"
    }
}
