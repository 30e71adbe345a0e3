// Stand-in for the ad SDK's impression tracker and its listener (h_2.b_2).
package com.vungle.ads.internal

import android.view.View

class h_2 {
    interface b_2 {
        fun onImpression(view: View)
    }
}
