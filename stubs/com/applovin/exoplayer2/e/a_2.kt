// Stand-in for the ad SDK's repackaged media player: binary-search seeker's time converter (a_2.d_2).
package com.applovin.exoplayer2.e

class a_2 {
    interface d_2 {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
