// Stand-in for the media player library: the player's listener callbacks.
package player

interface Player {
    interface Listener {
        fun onSeekProcessed() {}
        fun onRenderedFirstFrame() {}
    }
}
