// Stand-in for the premium-helper SDK's in-app review job (launch block). No store here: nothing
// to review with, so the job only logs.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun z_2(activity: Activity, continuation: Continuation<*>?, relaunch: Boolean): suspend CoroutineScope.() -> Unit = {
    Log.i("PremiumHelper", "review asked from ${activity.localClassName}, relaunch=$relaunch: no store")
}
