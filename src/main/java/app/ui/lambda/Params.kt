package app.ui.lambda

import com.garmin.android.apps.dive.util.data.Measurements.Unit
import app.measurement.Measurement

/**
 * Data class holding parameters for creating pickers
 */
data class Params(
    val initialValue: Measurement,
    val unit: Unit,
    val minValue: (Boolean) -> Double = { 0.0 },
    val maxValue: (Boolean) -> Double,
    val multiplier: (Boolean) -> Double = { 1.0 },
    val disableTenths: Boolean = false,
    val shouldUseMetric: Boolean? = null,
    val isNullable: Boolean = true
)
