/*
 * Holds one display row of the interval list, built from a pool apnea dive.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType

/**
 * apneaIndex is the dive's position in the full dive list, not its position among the rows.
 */
data class IntervalRow(
    val key: String,
    val selected: Boolean,
    val apneaIndex: Int,
    val intervalType: PoolApneaIntervalType,
    val discipline: FreeDiveType?,
    val distance: Float?
)
