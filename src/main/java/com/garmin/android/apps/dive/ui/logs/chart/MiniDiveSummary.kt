package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import java.io.Serializable

/**
 * A holder for the mini dive data
 */
data class MiniDiveSummary(
    val startTime: Long?,
    val totalTime: Float?,
    val poolApneaType: PoolApneaIntervalType?,
) : Serializable
