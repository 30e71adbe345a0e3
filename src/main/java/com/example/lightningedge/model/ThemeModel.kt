/*
 * Holds one display theme's settings with defaults: animation speed and size, corner radii, a
 * color list, shape, background, and notch, hole and infility geometry, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in the same order. Each nullable field is preceded by
 * an int flag, so adding, removing or reordering a field means changing the write sequence, the
 * read sequence and the constructor together.
 */
package com.example.lightningedge.model

import android.os.Parcel
import android.os.Parcelable

data class ThemeModel(
    val id:Int=0,
    var title:String="Sample 1",
    var speed:Int = 7,
    var size:Int = 10,
    var cornerTop:Int = 30,
    var cornerBottom:Int = 30,
    var colorList:ColorsArrayModel? = ColorsArrayModel(listOf("EB1111","1A11EB","EB11DA","11D6EB","EBDA11","11EB37")),
    var shape:String = "line",
    var checkBackground:Int = 0,
    var colorBg:String = "000000",
    var linkBg:String = "link",
    var notchTop: Int? = null,
    var notchBottom: Int? = null,
    var notchHeight:Int = 150,
    var notchRadiusBottom:Int = 50,
    var notchRadiusBottomProgress:Int = 50,
    var notchRadiusTop:Int = 50,
    var notchCheck:Boolean = false,
    var holeX: Int? = null,
    var holeY:Int = 100,
    var holeRadiusX:Int = 60,
    var holeRadiusY:Int = 60,
    var holeCorner:Int = 50,
    var holeShape:String = "No",
    var infilityWidth:Int = 100,
    var infilityHeight:Int = 50,
    var infilityRadiusTop:Int = 30,
    var infilityRadiusBottom:Int = 30,
    var infilityShape:String = "No"

):Parcelable{
    /**
     * Forwards to the color list's own array, so it is null whenever colorList is null.
     */
    val colorArray: IntArray?
        get() = colorList?.colorArray

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(speed)
        parcel.writeInt(size)
        parcel.writeInt(cornerTop)
        parcel.writeInt(cornerBottom)
        // A 0 flag marks a null color list; 1 is followed by the list's own parcel data, which
        // ColorsArrayModel.createFromParcel must consume exactly for the later reads to stay
        // aligned.
        if (colorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colorList!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(shape)
        parcel.writeInt(checkBackground)
        parcel.writeString(colorBg)
        parcel.writeString(linkBg)
        // Same presence-flag scheme for a nullable Int: a null notchTop writes a single 0, while
        // 42 writes 1 and then 42.
        if (notchTop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notchTop!!)
        }
        if (notchBottom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notchBottom!!)
        }
        parcel.writeInt(notchHeight)
        parcel.writeInt(notchRadiusBottom)
        parcel.writeInt(notchRadiusBottomProgress)
        parcel.writeInt(notchRadiusTop)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (notchCheck) 1 else 0)
        if (holeX == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holeX!!)
        }
        parcel.writeInt(holeY)
        parcel.writeInt(holeRadiusX)
        parcel.writeInt(holeRadiusY)
        parcel.writeInt(holeCorner)
        parcel.writeString(holeShape)
        parcel.writeInt(infilityWidth)
        parcel.writeInt(infilityHeight)
        parcel.writeInt(infilityRadiusTop)
        parcel.writeInt(infilityRadiusBottom)
        parcel.writeString(infilityShape)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeModel> {
        override fun createFromParcel(parcel: Parcel): ThemeModel {
            // Arguments are positional, so each read must line up with the constructor parameter
            // and the write at the same position. For a null notchTop the flag read is 0, so null
            // is used and the next int read is notchBottom's flag. Strings use !!, so a null
            // string in the parcel throws.
            return ThemeModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ColorsArrayModel.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Gives the platform an all-null array of the requested size when it unparcels arrays of
         * themes.
         */
        override fun newArray(size: Int): Array<ThemeModel?> {
            return arrayOfNulls(size)
        }
    }

}
