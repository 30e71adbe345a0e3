// Stand-in for the ad SDK's repackaged media player: Bundleable (g_2) with its Creator (g_2.a_2).
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    interface a_2<T : g_2> {
        fun fromBundle_2(bundle: Bundle): T
    }
}
