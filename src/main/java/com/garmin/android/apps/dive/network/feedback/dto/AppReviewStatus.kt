/*
 * Holds one review-enabled flag, parsed from JSON via kotlinx.serialization and passed between
 * Android components as a Parcelable.
 */
package com.garmin.android.apps.dive.network.feedback.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AppReviewStatus(
    val isEnableReview: Boolean
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppReviewStatus> = object : Parcelable.Creator<AppReviewStatus> {
            // Reads the int written by writeToParcel, so 1 gives true, 0 gives false, and any
            // other non-zero value also gives true.
            override fun createFromParcel(inParcel: Parcel): AppReviewStatus = AppReviewStatus(inParcel.readInt() != 0)

            override fun newArray(size: Int): Array<AppReviewStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnableReview) 1 else 0)
    }

}
