// Stand-in for the ad SDK's debug panel screen: d() is its back button.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() {
    companion object {
        @JvmStatic
        fun d(activity: IntegrationInspectorActivity, view: View) = activity.finish()
    }
}
