/*
 * Wraps a list of hex colour strings, turns them into ARGB ints when asked, and is written to and
 * read from a Parcel as a plain string list.
 */
package com.example.lightningedge.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * The colours of one edge theme, as hex strings without '#', e.g. "EB1111".
 */
data class ColorsArrayModel(val colors: List<String>) : Parcelable {

    /**
     * This is recomputed on every read. Each entry gets '#' prepended before Color.parseColor, so
     * "EB1111" becomes #EB1111, and an invalid entry throws IllegalArgumentException.
     */
    val colorArray: IntArray
        get() = colors.map { Color.parseColor("#$it") }.toIntArray()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(colors)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorsArrayModel> {
        override fun createFromParcel(parcel: Parcel): ColorsArrayModel =
            ColorsArrayModel(parcel.createStringArrayList() ?: emptyList())

        override fun newArray(size: Int): Array<ColorsArrayModel?> = arrayOfNulls(size)
    }
}
