// Stand-in for the ad SDK's repackaged media player: one extractor and its factory (e()).
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class e_2 : h_2 {
    companion object {
        @JvmStatic
        fun e(): Array<h_2> = arrayOf(e_2())
    }
}
