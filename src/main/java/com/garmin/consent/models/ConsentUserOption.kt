/*
 * Holds the user's consent choice with a string value per constant. In parcels it travels by
 * constant name, which the creator turns back into a constant.
 */
package com.garmin.consent.models

import android.os.Parcel
import android.os.Parcelable

enum class ConsentUserOption(val value: String) : Parcelable {
    OptIn("opt-in"),
    OptOut("opt-out"),
    Unknown("unknown");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = ConsentUserOptionCreator() as Parcelable.Creator<ConsentUserOption>
    }

    class ConsentUserOptionCreator : Parcelable.Creator<ConsentUserOption> {
        /**
         * valueOf throws IllegalArgumentException if the parcel holds a name that matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ConsentUserOption?>(size)
    }
}
