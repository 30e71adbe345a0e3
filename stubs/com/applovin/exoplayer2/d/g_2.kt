// Stand-in for the ad SDK's repackaged media player: DRM session event listener (g_2.a_2).
package com.applovin.exoplayer2.d

class g_2 {
    interface a_2 {
        fun b()
    }
}
