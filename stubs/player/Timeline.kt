// Stand-in for the media player library: a timeline period and its Bundle keys.
package player

import ads.AdPlaybackState

class Timeline {
    class Period : Bundleable {
        @JvmField var id: Any? = null
        @JvmField var uid: Any? = null
        @JvmField var windowIndex = 0
        @JvmField var durationUs = 0L
        @JvmField var positionInWindowUs = 0L
        @JvmField var adPlaybackState = AdPlaybackState.NONE
        @JvmField var isPlaceholder = false

        fun set(id: Any?, uid: Any?, windowIndex: Int, durationUs: Long, positionInWindowUs: Long,
                adPlaybackState: AdPlaybackState, isPlaceholder: Boolean): Period {
            this.id = id
            this.uid = uid
            this.windowIndex = windowIndex
            this.durationUs = durationUs
            this.positionInWindowUs = positionInWindowUs
            this.adPlaybackState = adPlaybackState
            this.isPlaceholder = isPlaceholder
            return this
        }

        companion object {
            /**
             * Plain-name keys, unlike the library's base-36 field-index keys.
             */
            const val FIELD_WINDOW_INDEX = "windowIndex"
            const val FIELD_DURATION_US = "durationUs"
            const val FIELD_POSITION_IN_WINDOW_US = "positionInWindowUs"
            const val FIELD_PLACEHOLDER = "isPlaceholder"
            const val FIELD_AD_PLAYBACK_STATE = "adPlaybackState"
        }
    }
}
