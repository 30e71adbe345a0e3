// Stand-in for the ad SDK's repackaged media player: a Bundleable value rebuilt from its Bundle.
package com.applovin.exoplayer2

import android.os.Bundle

class ac_2(@JvmField val bundle: Bundle) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): ac_2 = ac_2(Bundle(bundle))
    }
}
