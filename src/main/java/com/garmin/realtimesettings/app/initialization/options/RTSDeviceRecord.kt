/*
 * Parcelable record of one device: its numeric unit id, MAC address, display name and optional
 * image URL.
 */
package com.garmin.realtimesettings.app.initialization.options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RTSDeviceRecord(
    val unitId: Long,
    val macAddress: String,
    val displayName: String,
    val imageUrl: String?
) : Parcelable
