package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.ui.graphics.Color

/** A section of the given [color]; GaugeSection keeps the colour packed as its long value. */
fun GaugeSection(proportion: Float, color: Color): GaugeSection =
    GaugeSection(proportion, color.value.toLong())

/** The section's colour, unpacked from the long that GaugeSection keeps. */
val GaugeSection.sectionColor: Color
    get() = Color(color.toULong())
