/*
 * Carries one pool apnea interval's discipline plus nullable duration, distance, velocity and
 * heart-rate values for a grid row.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.type.PoolApneaIntervalType

data class IntervalGridData(
    val discipline: PoolApneaIntervalType?,
    val duration: Float?,
    val distance: Float?,
    val avgVelocity: Float?,
    val minHeartRate: Float?,
    val avgHeartRate: Float?,
    val maxHeartRate: Float?,
)
