// Stand-in for the premium-helper SDK's star-bar rate dialog; c() records the rating and its
// source, d is set once the user has answered.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class RateBarDialog : DialogFragment() {
    @JvmField var d = false
    @JvmField var rating = 0
    @JvmField var source: String? = null

    fun c(rating: Int, source: String) {
        this.rating = rating
        this.source = source
    }
}
