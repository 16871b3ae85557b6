/*
 * One stat on a details card: its value and type, both as strings.
 */
package com.garmin.android.apps.dive.ui.common

data class DetailsCardStat(
    val statValue: String,
    val statType: String
)
