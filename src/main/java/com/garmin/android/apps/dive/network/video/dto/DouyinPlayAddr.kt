/*
 * Holds the "url_list" array of a JSON play-address object and parcels it as its only field.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DouyinPlayAddr(
    @SerialName("url_list")
    val urlList: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList records a null list as length -1, which createStringArrayList turns back
        // into null, so unlike the sibling classes no separate presence flag is written.
        dest.writeStringList(urlList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DouyinPlayAddr> {
            override fun createFromParcel(parcel: Parcel): DouyinPlayAddr {
                return DouyinPlayAddr(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<DouyinPlayAddr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
