// Stand-in for the premium-helper SDK's onboarding offer screen: the plan shown (c, none without a
// store); m() closes it.
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

class StartLikeProActivity : AppCompatActivity() {
    @JvmField var c: Plan? = null

    class Plan(@JvmField val id: String)

    fun m() = finish()
}
