// Stand-in for the ad SDK's download manager: b() takes a requirements change.
package com.monetization.ads.exo.offline

import com.yandex.mobile.ads.impl.sg1

class c_2 {
    @JvmField var notMetRequirements = 0

    companion object {
        @JvmStatic
        fun b(manager: c_2, source: sg1, reason: Int) {
            manager.notMetRequirements = reason
        }
    }
}
