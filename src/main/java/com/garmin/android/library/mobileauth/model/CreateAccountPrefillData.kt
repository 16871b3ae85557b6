/*
 * Carries an optional user name and email address across a Parcel as two nullable strings, name
 * first. Reading them back is left to the shared ParcelCreator assigned to CREATOR.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import app.geo.ParcelCreator

data class CreateAccountPrefillData (
    val userName: String?,
    val userEmailAddress: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateAccountPrefillData> = ParcelCreator(23) as Parcelable.Creator<CreateAccountPrefillData>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeString(userEmailAddress)
    }
}
