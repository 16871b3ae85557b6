package com.garmin.android.apps.dive.network.omt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the basic information identifying a unit.
 */
@Serializable
@Parcelize
data class BasicUnitInfo(
    /**
     * Unique identifier for unit
     */
    @SerialName("UnitId")
    val unitId: Long,
) : Parcelable
