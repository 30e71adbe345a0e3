// Stand-in for the media player library: Metadata, a Parcelable carried in a format's Bundle.
package com.google.android.exoplayer2.metadata

import android.os.Parcel
import android.os.Parcelable

class Metadata(@JvmField val entries: List<String>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(entries)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(source: Parcel) = Metadata(source.createStringArrayList() ?: emptyList())
            override fun newArray(size: Int) = arrayOfNulls<Metadata>(size)
        }
    }
}
