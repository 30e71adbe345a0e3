// Stand-in for the media player library: Player (h1_2), its Events (h1_2.b_2) and Listener (h1_2.c_2).
package v5

import i7.h_2
import j7.o_2

interface h1_2 {
    class b_2(@JvmField val flags: h_2)

    interface c_2 {
        fun onEvents(player: h1_2, events: b_2) {}
        fun onMediaMetadataChanged(mediaMetadata: s0_2) {}
        fun onCues(cues: List<Any?>) {}
        fun onVideoSizeChanged(videoSize: o_2) {}
    }
}
