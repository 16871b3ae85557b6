/*
 * Holds one apnea split's nullable metric values; SplitMetric reads each field and shows a
 * not-applicable cell when it is null.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

data class ApneaSplitsGridData(
    val duration: Float?,
    val depthChange: Float?,
    val avgVelocity: Float?,
    val minHeartRate: Float?,
    val avgHeartRate: Float?,
    val maxHeartRate: Float?,
    val startDepth: Float?,
    val endDepth: Float?,
    val avgTemperature: Float?,
)
