/*
 * Carries one control's id, position and required flag, together with its label and icon, between
 * components as a Parcelable. writeToParcel and createFromParcel must handle the same fields in
 * the same order, or every field read after the first mismatch is wrong.
 */
package com.garmin.androiddynamicsettings.controlsmenu.roundwatchface.model

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class ControlsData (
    val id: String,
    var index: Int?,
    val required: Boolean? = false,
    val displayString: String = "",
    val displayDrawable: Drawable? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Each nullable field is written as a presence flag followed by its value. For example,
        // index 5 is written as 1 then 5, while a null index is written as a single 0, which
        // createFromParcel reads back as null.
        if (index != null) {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        } else {
            parcel.writeInt(0)
        }

        if (required != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (required) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(displayString)

        // Only a BitmapDrawable's bitmap is written. Any other drawable, or none, is written as
        // null and comes back as a null displayDrawable.
        parcel.writeValue((displayDrawable as? BitmapDrawable)?.bitmap)
    }

    companion object CREATOR : Parcelable.Creator<ControlsData> {
        override fun createFromParcel(parcel: Parcel): ControlsData {
            return ControlsData(
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()!!,
                (parcel.readValue(Bitmap::class.java.classLoader) as Bitmap?)?.let { BitmapDrawable(null, it) }
            )
        }

        override fun newArray(size: Int): Array<ControlsData?> {
            return arrayOfNulls(size)
        }
    }
}
