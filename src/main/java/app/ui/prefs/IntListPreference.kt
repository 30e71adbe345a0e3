/*
 * A preference that reads a comma-separated list of integers from its XML attributes when it is
 * built. When its state is drawn, it either calls c() or clears the compound drawables on a_6.
 */
package app.ui.prefs

import android.content.Context
import android.util.AttributeSet
import com.zipoapps.premiumhelper.ui.preferences.PreferenceHelper
import evbetra.app.speakerlouder90.R

class IntListPreference(
    context: Context,
    attrs: AttributeSet?
) : PreferenceHelper(context, attrs) {

    val values: List<Int>?

    init {
        // The finally block recycles the TypedArray even when toInt throws. For example, "1, 2,3"
        // becomes [1, 2, 3] after trimming, but a piece such as "x" throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.IntListPreference)
        try {
            // Attribute at index 1 holds a comma-separated list of integers
            values =
                a.getString(R.styleable.IntListPreference_intValues)?.split(",")?.map { it.trim().toInt() }
        } finally {
            a.recycle()
        }
    }

    override fun d() {
        // c() runs only when b() is false and no integers were parsed. In every other case the
        // drawables are cleared.
        if (!PreferenceHelper.b() && ( values.isNullOrEmpty())) {
            c()
        } else {
            a_6?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
