/*
 * Holds a displayed text and URL pair, both nullable, filled by Gson from the "text" and "url"
 * keys and parcelled as two strings. ConsentTextDTO writes a presence flag before each link it
 * parcels, so null links never reach writeToParcel or CREATOR.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @property text Displayed text of the term and/or policy.
 * @property url URL of the term and/or policy.
 */
data class ConsentTermAndPolicy(
    @field:SerializedName("text")
    var text: String?,
    @field:SerializedName("url")
    var url: String?,
) : Parcelable {
    /**
     * Reads text before url, in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString(),
        url = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentTermAndPolicy> {
        override fun createFromParcel(parcel: Parcel): ConsentTermAndPolicy {
            return ConsentTermAndPolicy(parcel)
        }

        override fun newArray(size: Int): Array<ConsentTermAndPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
