/*
 * Apnea dive summary statistics that are read from JSON with kotlinx.serialization and passed
 * between Android components as a Parcelable. Every field is nullable with a null default, so keys
 * missing from the JSON stay null.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys map onto properties with different names, such as "longestDuration" to
 * longestApneaDuration. The pool length unit and the map keys use custom serializers. avgVelocity
 * has no backing field, so neither serialization nor Parcelize stores it. It returns null when
 * summaryMap is null or has no DYN entry.
 */
@Serializable
@Parcelize
data class ApneaSummary(
    var avgAscentRate: Float? = null,
    var avgDescentRate: Float? = null,
    @SerialName("longestDuration") var longestApneaDuration: Long? = null,
    var maxAscentRate: Float? = null,
    var maxDescentRate: Float? = null,
    var numberOfDives: Int? = null,
    val totalAscentTime: Float? = null,
    val totalDescentTime: Float? = null,
    @SerialName("totalDistanceTravelled") val totalDistanceTraveled: Float? = null,
    @SerialName("longestDistanceTravelled") val longestDistanceTraveled: Float? = null,
    var sessionHangTime: Float? = null,
    var poolLength: Float? = null,
    @Serializable(PoolLengthUnitSerializer::class) var poolLengthUnit: PoolLengthUnit? = null,
    var totalBreathHoldTime: Float? = null,
    @SerialName("poolApneaSummaryMap") var summaryMap: Map<@Serializable(PoolApneaIntervalTypeSerializer::class) PoolApneaIntervalType, PoolApneaIntervalSummary>? = null,
) : Parcelable {
    // Average velocity of the dynamic (DYN) interval, if present
    val avgVelocity: Float?
        get() = summaryMap?.get(PoolApneaIntervalType.DYN)?.avgVelocity
}
