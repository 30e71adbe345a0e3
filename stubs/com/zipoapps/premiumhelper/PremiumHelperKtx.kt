// Stand-in for the premium-helper SDK's Kotlin helpers that screens call without a receiver: the
// SDK instance and the consent form. Unpaid, no consent form applies here.
package com.zipoapps.premiumhelper

import android.app.Activity

val premiumHelper: PremiumHelper
    get() = PremiumHelper.a_2.a()

/** Shows the personalised-ads consent form again; none applies here (see e_2.C). */
fun forceShowGdpr(activity: Activity) {
    d_2.a_2.a(activity)
}
