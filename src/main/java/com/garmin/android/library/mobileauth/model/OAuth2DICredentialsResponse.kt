/*
 * Reports the outcome of fetching OAuth2 credentials with optional data, error text and a
 * throwable. It is parcelled with a 0/1 presence flag before each nullable field.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.geo.ParcelCreator

data class OAuth2DICredentialsResponse(
    val success: Boolean,
    val oAuth2DIData: OAuth2DIData?,
    val error: String?,
    val throwable: Throwable? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth2DICredentialsResponse> = ParcelCreator(27) as Parcelable.Creator<OAuth2DICredentialsResponse>
    }

    /**
     * The throwable is never written to the Parcel, so an instance rebuilt here always has a null
     * throwable.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        if (source.readInt() == 1) source.readParcelable(OAuth2DIData::class.java.classLoader) else null,
        if (source.readInt() == 1) source.readString() else null,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        if (oAuth2DIData != null) {
            dest.writeInt(1)
            dest.writeParcelable(oAuth2DIData, 0)
        } else {
            dest.writeInt(0)
        }
        // Empty error text is flagged as absent and reads back as null.
        if (!TextUtils.isEmpty(error)) {
            dest.writeInt(1)
            dest.writeString(error)
        } else {
            dest.writeInt(0)
        }
    }
}
