/*
 * One coloured piece of a light indicator, keyed by id and Circle-shaped by default.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.ui.graphics.Color

data class LightIndicatorSegment(
    val color: Color,
    val id: Int,
    val type: LightIndicatorSegmentType = LightIndicatorSegmentType.Circle
)
