// Stand-in for the material library's dropdown-menu end icon: u() opens or closes the menu.
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

class m_2(private val field: AutoCompleteTextView) {
    fun u() {
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
