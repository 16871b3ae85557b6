package com.garmin.android.apps.dive.ui.common.compose.components

/**
 * Common column titles and their units.
 */
internal data class DataColumn(val title: String, val unitString: String?)
