/*
 * Holds the summary values of one dive together with flags for which charts have data. Values that
 * may be absent are nullable, and most of them default to null, or to false for the chart flags.
 * The units are not shown here.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.PoolApneaIntervalType

/**
 * Stats of a dive, including which charts it has data for
 */
data class DiveStats(
    val showSecondStatsRow: Boolean,
    val apneaSummary: ApneaSummary?,
    val maxDepth: Float?,
    val isDeco: Boolean,
    val bottomTime: Float?,
    val gas: Gas?,
    val avgDepth: Float? = null,
    val sessionSurfaceTime: Long? = null,
    val surfaceInterval: Long? = null,
    val environment: DiveEnvironment? = null,
    val averageHR: Int? = null,
    val calories: Int? = null,
    val totalTime: Float?,
    val hasDepthChart: Boolean = false,
    val hasHeartRateChart: Boolean = false,
    val hasGasChart: Boolean = false,
    val hasTSBData: Boolean? = null,
) {
    /**
     * True only when the apnea summary and its summary map both exist and the map holds a non-null
     * entry for DYN. A null apneaSummary gives false, and so does a map with no DYN entry.
     */
    fun hasDynSummary(): Boolean {
        return apneaSummary?.summaryMap?.let {
            it[PoolApneaIntervalType.DYN] != null
        } ?: false
    }
}
