/*
 * Holds one timestamped snapshot of divers' statuses and configs, read from JSON and passed
 * between Android components as a Parcelable, and derives free sonar slots and diver activity.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the complete status array from multiple divers
 */
@Serializable
@Parcelize
data class DiversStatuses(
    val timestamp: Long,
    @SerialName("max_sonar_slots") val maxSonarSlots: Int?,
    @SerialName("diver_status_curr") val diversStatuses: List<DiverStatus>,
    @SerialName("diver_cfg") val diverConfigs: List<DiverConfig>,
    val lastStatusUpdate: Long? = null
) : Parcelable {
    companion object {
        const val defaultMaxSonarSlots = 10
    }

    fun getAvailableSonarSlotsForTransmitters(): Int {
        // Null slots fall back to 10, giving 9; a count of 0 gives -1.
        val calculatedValue = (maxSonarSlots ?: defaultMaxSonarSlots) - 1
        return calculatedValue
    }

    val hasActiveDivers: Boolean
        get() {
            var isDiverActive = false
            for (diver in diversStatuses) {
                // Any nonzero depth, even negative, marks a diver active; an empty list gives
                // false.
                if (diver.depth != 0) {
                    isDiverActive = true
                    break
                }
            }
            return isDiverActive
        }
}
