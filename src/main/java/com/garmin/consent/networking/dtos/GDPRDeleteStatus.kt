/*
 * Lists deletion states. Moshi's @Json annotations map the upper-snake-case JSON names to these
 * constants. Parceling stores the Kotlin constant name instead, for example "InProgress" rather
 * than "IN_PROGRESS", and restores it with valueOf.
 */
package com.garmin.consent.networking.dtos

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class GDPRDeleteStatus: Parcelable {
    @Json(name = "NOT_APPLICABLE")
    NotApplicable,
    @Json(name = "IN_PROGRESS")
    InProgress,
    @Json(name = "CONFIRMED")
    Confirmed,
    @Json(name = "NOT_CONFIRMED")
    NotConfirmed,
    @Json(name = "LOCATION_CHANGED")
    LocationChanged,
    @Json(name = "PASSWORD_CHECK_FAILED")
    PasswordCheckFailed,
    @Json(name = "COMPLETED")
    Completed;

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GDPRDeleteStatus> = object : Parcelable.Creator<GDPRDeleteStatus> {
            // valueOf throws IllegalArgumentException for a name that has no matching constant, so
            // renaming a constant breaks any parcel that holds the old name.
            override fun createFromParcel(source: Parcel) = GDPRDeleteStatus.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<GDPRDeleteStatus>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
