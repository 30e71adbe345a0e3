// Stand-in for the media player library: DrmInitData, a Parcelable carried in a format's Bundle.
package com.google.android.exoplayer2.drm

import android.os.Parcel
import android.os.Parcelable

class DrmInitData(@JvmField val entries: List<String>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(entries)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrmInitData> {
            override fun createFromParcel(source: Parcel) = DrmInitData(source.createStringArrayList() ?: emptyList())
            override fun newArray(size: Int) = arrayOfNulls<DrmInitData>(size)
        }
    }
}
