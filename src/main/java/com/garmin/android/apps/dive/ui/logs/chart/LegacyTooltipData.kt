/*
 * Pairs a tooltip's text with the dive metric it describes, if any.
 */
package com.garmin.android.apps.dive.ui.logs.chart

data class LegacyTooltipData(
    val string: String,
    val dataType: DiveMetric?,
)
