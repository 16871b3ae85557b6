package com.garmin.android.apps.dive.ui.logs.stats

/**
 * One row of a dive's detail stats: its label, its formatted value and an optional note that
 * explains the value.
 */
data class DiveDetailStatsRow(
    val label: String,
    val value: String,
    val isMultiLine: Boolean,
    val note: DiveDetailStatsNote?,
)

/**
 * A note under a stats row; the title is optional.
 */
data class DiveDetailStatsNote(
    val title: String?,
    val text: String,
)
