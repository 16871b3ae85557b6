/*
 * Rebuilds a DeviceSettings from a parcel whose next value is a single long. The newArray method
 * returns an array filled with nulls.
 */
package com.garmin.android.apps.dive.ui.common

import android.os.Parcel
import android.os.Parcelable

class DeviceSettingsCreator : Parcelable.Creator<NotificationRedirectActivity.DeviceSettings> {
    override fun createFromParcel(parcel: Parcel) = NotificationRedirectActivity.DeviceSettings(parcel.readLong())
    override fun newArray(size: Int): Array<NotificationRedirectActivity.DeviceSettings?> = arrayOfNulls(size)
}
