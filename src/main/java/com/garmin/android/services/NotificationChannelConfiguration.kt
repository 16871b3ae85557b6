/*
 * Parcelable settings for the notification channel that ForegroundServiceBroker creates: an
 * optional name, an optional description and a channel id. All three strings are written and read
 * in the same order.
 */
package com.garmin.android.services

import android.os.Parcel
import android.os.Parcelable

data class NotificationChannelConfiguration @JvmOverloads constructor(val name: String? = null,
                                            val description: String? = null,
                                            val channelId: String = "ForegroundServiceChannel") : Parcelable {

    /**
     * channelId is read with !!, which holds on a round trip because writeToParcel always writes
     * it as non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(channelId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationChannelConfiguration> =
            object : Parcelable.Creator<NotificationChannelConfiguration> {
                override fun createFromParcel(parcel: Parcel): NotificationChannelConfiguration {
                    return NotificationChannelConfiguration(parcel)
                }

                override fun newArray(size: Int): Array<NotificationChannelConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
