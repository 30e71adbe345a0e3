// Stand-in for the ad SDK's native ad: c() records an impression, e() a click on a view.
package com.vungle.ads

import android.view.View

class k0_2 {
    @JvmField val impressions = ArrayList<View>()
    @JvmField val clicks = ArrayList<View>()

    companion object {
        @JvmStatic
        fun c(ad: k0_2, view: View) {
            ad.impressions.add(view)
        }

        @JvmStatic
        fun e(ad: k0_2, view: View) {
            ad.clicks.add(view)
        }
    }
}
