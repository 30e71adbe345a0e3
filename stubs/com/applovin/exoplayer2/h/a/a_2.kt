// Stand-in for the ad SDK's repackaged media player: a Bundleable value rebuilt from its Bundle.
package com.applovin.exoplayer2.h.a

import com.applovin.exoplayer2.g_2

import android.os.Bundle

class a_2(@JvmField val bundle: Bundle) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): a_2 = a_2(Bundle(bundle))
    }
}
