/*
 * Serializable and parcelable status snapshot whose raw semicircle coordinates and raw battery
 * code stay private and are read only through derived values: coordinates in degrees, a combined
 * LatLng, and a battery value from TsbRepository.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.tsb.TsbRepository

@Parcelize
@Serializable
data class TsbStatus(
    val timestamp: Long,
    val heading: Int,
    @SerialName("session_start") val sessionStartTime: Long,
    @SerialName("latitude") private val latitudeSemicircle: Double,
    @SerialName("longitude") private val longitudeSemicircle: Double,
    val pitch: Int,
    val roll: Int,
    @SerialName("batt_state") private val batteryState: Int,
    @get:JvmName("isCharging") @SerialName("is_charging") val isCharging: Boolean
) : Parcelable {
    // A zero coordinate means no position is known.
    val latitudeDegrees: Double?
        get() = if (latitudeSemicircle == 0.0) null else {
            // Example: 2^30 semicircles becomes 2^30 × 180 / 2^31 = 90 degrees.
            semicircleToDegrees(latitudeSemicircle)
        }
    val longitudeDegrees: Double?
        get() = if (longitudeSemicircle == 0.0) null else {
            semicircleToDegrees(longitudeSemicircle)
        }
    /**
     * Null unless both latitude and longitude are non-zero.
     */
    val location: LatLng?
        get() = latitudeDegrees?.let { lat ->
            longitudeDegrees?.let { lon ->
                LatLng(lat, lon)
            }
        }

    /**
     * TsbRepository.toBatteryPercent converts the raw battery code and may return null.
     */
    val userVisibleBatteryState: Int?
        get() = TsbRepository.toBatteryPercent(batteryState)
}
