/*
 * Carries an MFA failure kind and an optional message across components as a Parcelable, writing
 * the enum by its name and then the message.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Parcel
import android.os.Parcelable
import app.auth3.ParcelCreator

data class MFAError(val type: MFAErrorType, val message: String? = null) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a missing or unknown enum name makes
     * the !! or valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        MFAErrorType.valueOf(
            parcel.readString()!!
        ), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type.name)
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // index 5 selects the MFAError variant of the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<MFAError> = ParcelCreator(5) as Parcelable.Creator<MFAError>
    }
}
