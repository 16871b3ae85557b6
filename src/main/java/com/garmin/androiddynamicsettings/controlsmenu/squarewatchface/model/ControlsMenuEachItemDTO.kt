/*
 * Describes one control entry and writes it to or reads it from a Parcel field by field. The
 * nullable isRequired is stored as a presence flag followed by its value only when present, so
 * null takes one int (0), false takes two (1, 0) and true takes two (1, 1). createFromParcel reads
 * in the same order that writeToParcel writes, so adding a field means changing both together.
 */
package com.garmin.androiddynamicsettings.controlsmenu.squarewatchface.model

import android.os.Parcel
import android.os.Parcelable

class ControlsMenuEachItemDTO(
    var id: String? = null,
    // position of the control in the menu
    var index: Int = 0,
    // false - 0,
    // true - 1
    var isRequired: Boolean? = null,
    var controlDrawable: Int = 0,
    var controlText: Int = 0,
    var rank: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(index)

        val hasIsRequired = isRequired != null
        dest.writeInt(if (hasIsRequired) 1 else 0)

        if (isRequired != null) {
            dest.writeInt(if (isRequired!!) 1 else 0)
        }

        dest.writeInt(controlDrawable)
        dest.writeInt(controlText)
        dest.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        var sOrderNumber = 0
        @JvmField
        val CREATOR = object : Parcelable.Creator<ControlsMenuEachItemDTO> {
            override fun createFromParcel(parcel: Parcel): ControlsMenuEachItemDTO {
                val id = parcel.readString() ?: null
                val index = parcel.readInt()

                // A zero flag means no value int follows, so the next read is controlDrawable.
                val hasIsRequired = parcel.readInt() != 0
                val isRequired = if (hasIsRequired) parcel.readInt() != 0 else null

                val controlDrawable = parcel.readInt()
                val controlText = parcel.readInt()
                val rank = parcel.readInt()

                return ControlsMenuEachItemDTO(
                    id,
                    index,
                    isRequired,
                    controlDrawable,
                    controlText,
                    rank
                )
            }

            override fun newArray(size: Int): Array<ControlsMenuEachItemDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
