/*
 * Holds one menu entry and writes it to a parcel as id, index, an optional isRequired, drawable,
 * text and rank.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.os.Parcel
import android.os.Parcelable
import devicedata.MultiParcelCreator

/** One line as a menu item */
class BrabeZoMenuEachItemDTO(
    var id: String? = null,
    var index: Int = 0,
    var isRequired: Boolean? = null,
    var controlDrawable: Int = 0,
    var controlText: Int = 0,
    var rank: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrabeZoMenuEachItemDTO> = MultiParcelCreator(13) as Parcelable.Creator<BrabeZoMenuEachItemDTO>

        @JvmField
        var sOrderNumber = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel is read back in the order it was written, so changing this field order breaks
     * reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(index)
        // A null is written as one 0, and a set value as 1 followed by 1 or 0, so a reader checks
        // the first int before reading a second.
        if (isRequired == null) {
            out.writeInt(0)
        }
        else {
            // presence marker, then the value
            out.writeInt(1)
            out.writeInt(if (isRequired!!) 1 else 0)
        }
        out.writeInt(controlDrawable)
        out.writeInt(controlText)
        out.writeInt(rank)
    }
}
