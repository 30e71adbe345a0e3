// Stand-in for the ad SDK's download requirements watcher (sg1) and its listener (sg1.b_2).
package com.yandex.mobile.ads.impl

class sg1 {
    interface b_2 {
        fun a(source: sg1, reason: Int)
    }
}
