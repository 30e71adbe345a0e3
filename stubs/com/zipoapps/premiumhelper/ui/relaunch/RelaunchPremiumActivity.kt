// Stand-in for the premium-helper SDK's relaunch offer screen: the SDK (j), the offer shown (k,
// none without a store) and where it was opened from (l).
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class RelaunchPremiumActivity : AppCompatActivity() {
    val j: PremiumHelper get() = PremiumHelper.a_2.a()
    @JvmField var k: Offer? = null
    @JvmField var l: String = "relaunch"

    class Offer(private val sku: String) {
        fun a(): String = sku
    }
}
