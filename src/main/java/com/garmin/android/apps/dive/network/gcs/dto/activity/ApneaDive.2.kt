package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.PoolApneaIntervalType

/**
 * Returns null for `$UNKNOWN`, so callers must handle a missing label. DYN and STA are fixed text,
 * not localized.
 */
fun PoolApneaIntervalType.displayString(context: Context): String? =
    when (this) {
        PoolApneaIntervalType.DYN -> "DYN"
        PoolApneaIntervalType.STA -> "STA"
        PoolApneaIntervalType.REST -> context.getString(R.string.apnea_rest)
        PoolApneaIntervalType.`$UNKNOWN` -> null
    }

/**
 * Never null. Any type other than the three named ones falls back to the generic dives title.
 */
fun PoolApneaIntervalType.titleString(context: Context): String =
    when (this) {
        PoolApneaIntervalType.DYN -> "DYN"
        PoolApneaIntervalType.STA -> "STA"
        PoolApneaIntervalType.REST -> context.getString(R.string.apnea_rest)
        else -> context.getString(R.string.dive_dives)
    }

/**
 * Dive intervals map below zero and rest above it. `$UNKNOWN` has no chart value.
 */
fun PoolApneaIntervalType.getChartValue(): Int? =
    when (this) {
        PoolApneaIntervalType.DYN -> -2
        PoolApneaIntervalType.STA -> -1
        PoolApneaIntervalType.REST -> 1
        PoolApneaIntervalType.`$UNKNOWN` -> null
    }

/**
 * The same value for callers that pass the type as an argument.
 */
@JvmName("chartValueOf")
fun getChartValue(type: PoolApneaIntervalType): Int? = type.getChartValue()
