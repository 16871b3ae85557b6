/*
 * Carries a device's unit ID, MAC address and display name, plus an image URL that may be null.
 */
package com.garmin.android.wifisettings.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfo(val unitId: Long, val macAddress: String, val displayName: String, val imageUrl: String?): Parcelable {}
