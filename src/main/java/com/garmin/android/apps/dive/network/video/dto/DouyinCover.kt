/*
 * Carries a nullable list of URL strings, decoded by kotlinx.serialization from the url_list key
 * and passable between Android components through a Parcel.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DouyinCover(
    @SerialName("url_list") val urlList: List<String>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the one list is written, so createFromParcel must read exactly one string list back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(urlList)
    }

    public companion object CREATOR : Parcelable.Creator<DouyinCover> {
        override fun createFromParcel(parcel: Parcel): DouyinCover {
            // A null list written by writeStringList comes back as null here.
            return DouyinCover(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<DouyinCover?> {
            return arrayOfNulls(size)
        }
    }
}
