// Stand-in for the premium-helper SDK's settings screen.
package com.zipoapps.premiumhelper.ui.settings

import androidx.fragment.app.Fragment

class b_2 : Fragment()
