// Stand-in for the ad SDK's repackaged media player: a Bundleable value rebuilt from its Bundle.
package com.applovin.exoplayer2

import android.os.Bundle

class am(@JvmField val bundle: Bundle) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): am = am(Bundle(bundle))
    }
}
