// Stand-in for the premium-helper SDK's premium preference: a Preference whose title (a_6) gets a
// lock icon (c()) for premium-only rows while the user is not premium (b()). Never premium here.
package com.zipoapps.premiumhelper.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zipoapps.premiumhelper.d_2

open class PreferenceHelper(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    @JvmField
    var a_6: TextView? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        a_6 = holder.findViewById(android.R.id.title) as TextView?
        d()
    }

    /** Updates the title's icon from the premium state. */
    open fun d() {
        if (!b()) c() else a_6?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /** Shows the lock icon after the title. */
    open fun c() {
        a_6?.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_lock_lock, 0)
    }

    companion object {
        @JvmStatic
        fun b(): Boolean = d_2.b()
    }
}
