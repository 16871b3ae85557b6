package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An alert of type [alertType] at the given [timestamp].
 *
 * @property timestamp The timestamp of the alert
 * @property alertType The type of the alert
 */
@Parcelize
data class DiveAlerts(
    val timestamp: Long,
    val alertType: AlertType
) : Parcelable
