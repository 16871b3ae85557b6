/*
 * Holds a title, share URL and optional nested DouyinVideo decoded from the JSON keys desc and
 * share_url, and flattens them into a Parcel in a fixed order that createFromParcel reads back in
 * the same order.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DouyinData(
    @SerialName("desc")
    val title: String?,
    @SerialName("share_url")
    val url: String?,
    val video: DouyinVideo?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        // A presence flag precedes the optional nested video
        if (video == null) dest.writeInt(0) else {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<DouyinData> {
        override fun createFromParcel(parcel: Parcel): DouyinData {
            // Reads in write order: title, url, then the presence flag; a 0 flag gives a null
            // video and reads nothing further.
            return DouyinData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DouyinVideo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DouyinData?> {
            return arrayOfNulls(size)
        }
    }
}
