/*
 * Parcelable pair of a PermissionMode and an optional Boolean, where writeToParcel and CREATOR
 * must write and read the fields in the same order.
 */
package com.garmin.device.pairing.setup

import android.os.Parcel
import android.os.Parcelable

data class HandshakeSetting(
    val setting: PermissionMode,
    val initializedValue: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The mode travels as its enum name, so valueOf on the reading side throws if the name
        // matches no constant.
        out.writeString(setting.name)
        // The nullable Boolean is stored as a presence flag and then a value: null writes 0, true
        // writes 1 then 1, false writes 1 then 0.
        if (initializedValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (initializedValue) 1 else 0)
        }
    }

    /** Performs a deep copy of this object. */
    fun deepCopy(): HandshakeSetting = this.copy()

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HandshakeSetting> =
            object : Parcelable.Creator<HandshakeSetting> {
                // Reads the presence flag first and reads the second int only when the flag is
                // nonzero, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel): HandshakeSetting =
                    HandshakeSetting(
                        PermissionMode.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<HandshakeSetting?> = arrayOfNulls(size)
            }
    }
}
