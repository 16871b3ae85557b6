/*
 * Parcelable holder for one notification button: its label, icon resource and PendingIntent. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

data class NotificationAction(val actionText: String, val iconRes: Int, val actionIntent: PendingIntent) :
    Parcelable {

    /**
     * Reads in write order. The !! throws if the text or the PendingIntent comes back null.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable<PendingIntent>(PendingIntent::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionText)
        parcel.writeInt(iconRes)
        parcel.writeParcelable(actionIntent, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAction> = object : Parcelable.Creator<NotificationAction> {
            override fun createFromParcel(parcel: Parcel): NotificationAction {
                return NotificationAction(parcel)
            }

            override fun newArray(size: Int): Array<NotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
