// Stand-in for the material library's password-toggle end icon: the field it masks (f) and q(),
// which refreshes the toggle's checked state from the field.
package com.google.android.material.textfield

import android.text.method.PasswordTransformationMethod
import android.widget.Checkable
import android.widget.EditText

class v_2(@JvmField val f: EditText?, private val toggle: Checkable?) {
    fun q() {
        toggle?.isChecked = f != null && f.transformationMethod !is PasswordTransformationMethod
    }
}
