/*
 * Display state for one chip; the spoken description defaults to the label.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

data class ChipData(
    val text: String,
    val contentDescription: String = text,
    val iconResId: Int? = null,
    val enabled: Boolean,
    val selected: Boolean,
)
