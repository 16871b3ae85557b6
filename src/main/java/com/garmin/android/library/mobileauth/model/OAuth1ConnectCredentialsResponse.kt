/*
 * Reports whether fetching OAuth1 credentials succeeded and carries either the credential data or
 * an error text. It round-trips through a Parcel, with a 0/1 presence flag written before each
 * nullable field.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.geo.ParcelCreator

data class OAuth1ConnectCredentialsResponse(
    val success: Boolean,
    val oAuth1ConnectData: OAuth1ConnectData?,
    val error: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth1ConnectCredentialsResponse> = ParcelCreator(25) as Parcelable.Creator<OAuth1ConnectCredentialsResponse>
    }

    /**
     * Reads in the same order that writeToParcel writes: the success int, then a flag and the
     * data, then a flag and the error string. A flag other than 1 yields null for that field.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        if (source.readInt() == 1) source.readParcelable<OAuth1ConnectData>(OAuth1ConnectCredentialsResponse::class.java.classLoader) else null,
        if (source.readInt() == 1) source.readString() else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        if (oAuth1ConnectData != null) {
            dest.writeInt(1)
            dest.writeParcelable(oAuth1ConnectData, 0)
        } else {
            dest.writeInt(0)
        }
        // An empty error string is flagged as absent, so it reads back as null, not "".
        if (!TextUtils.isEmpty(error)) {
            dest.writeInt(1)
            dest.writeString(error)
        } else {
            dest.writeInt(0)
        }
    }
}
