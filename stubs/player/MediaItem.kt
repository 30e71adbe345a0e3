// Stand-in for the media player library: a media item's live-playback settings and their Bundle keys.
package player

class MediaItem {
    class LiveConfiguration(
        @JvmField val targetOffsetMs: Long,
        @JvmField val minOffsetMs: Long,
        @JvmField val maxOffsetMs: Long,
        @JvmField val minPlaybackSpeed: Float,
        @JvmField val maxPlaybackSpeed: Float
    ) : Bundleable {
        companion object {
            const val FIELD_TARGET_OFFSET_MS = "targetOffsetMs"
            const val FIELD_MIN_OFFSET_MS = "minOffsetMs"
            const val FIELD_MAX_OFFSET_MS = "maxOffsetMs"
            const val FIELD_MIN_PLAYBACK_SPEED = "minPlaybackSpeed"
            const val FIELD_MAX_PLAYBACK_SPEED = "maxPlaybackSpeed"
        }
    }
}
