// Stand-in for the premium-helper SDK's rate dialog; d is set once the user has answered.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class e_2 : DialogFragment() {
    @JvmField var d = false
}
