/*
 * Describes one control entry and sends it across a Parcel. The nullable index and required values
 * are each written with a presence flag, so a null survives the trip. The drawable survives only
 * when it is a BitmapDrawable, and it is rebuilt from its bitmap on read.
 * ACCESS_DATA_LIST_MAX_SIZE caps how many entries the dial draws.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class ControlsData(
    val id: String,
    var index: Int?,
    val required : Boolean? = false,
    val displayString: String = "",
    val displayDrawable: Drawable? = null
) : Parcelable {
    companion object {
        // Controls with an index below HIDDEN_INDEX take part in the enabled order
        const val HIDDEN_INDEX = 9630

        // Index given to controls that are turned off
        const val DISABLED_INDEX = 9631

        @JvmField
        val CREATOR: Parcelable.Creator<ControlsData> = object : Parcelable.Creator<ControlsData> {
            // Reads fields in the same order writeToParcel writes them. A missing id or
            // displayString becomes an empty string, and any drawable that was not a bitmap comes
            // back as null.
            override fun createFromParcel(parcel: Parcel): ControlsData = ControlsData(
                id = parcel.readString().orEmpty(),
                index = if (parcel.readInt() != 0) parcel.readInt() else null,
                required = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                displayString = parcel.readString().orEmpty(),
                displayDrawable = (parcel.readValue(Bitmap::class.java.classLoader) as? Bitmap)?.let { BitmapDrawable(null, it) },
            )

            override fun newArray(size: Int): Array<ControlsData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // a leading 1 marks a present value, 0 a null one
        index?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        required?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(displayString)
        parcel.writeValue((displayDrawable as? BitmapDrawable)?.bitmap)

    }
}
const val ACCESS_DATA_LIST_MAX_SIZE = 10
