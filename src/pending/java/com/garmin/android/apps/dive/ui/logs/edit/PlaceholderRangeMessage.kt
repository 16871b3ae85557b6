/*
 * Builds the localized out-of-range hint for an edit field once its unit choice is known, choosing
 * the bounds by the EditDiveDetailItem constant it serves. Depth bounds come either from a fixed
 * number per unit system or from the stored value. Temperature bounds come from a fixed pair
 * chosen by the infrared flag. Each bound is formatted through the Measurements classes for the
 * metric or imperial system the unit reports, and items outside the listed cases get null, meaning
 * no message.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

internal class PlaceholderRangeMessage(
    private val item: EditDiveDetailItem,
    private val value: Any?,
    private val context: Context,
    private val name: String,
    private val label: String,
    private val isInfrared: Boolean,
) : (InlineUnitsTextFieldView.UnitOption) -> String? {
    override fun invoke(unit: InlineUnitsTextFieldView.UnitOption): String? {
        val isMetric = unit.isMetric
        // Branches are keyed on the item's position in EditDiveDetailItem
        return when (item.ordinal) {
            // Uses a fixed bound per system, 90.0 metric or 199.0 imperial, instead of the stored
            // value.
            14 -> {
                val content = Measurements.DepthMeasurementValue(if (isMetric) 90.0 else 199.0,
                    MeasurementSystem.fromIsMetric(isMetric)).formatWithRate(context)
                context.getString(R.string.enter_a_valid_placeholder_range,
                    name,
                    label,
                    content)
            }
            // Both setpoint branches take the bound from the stored value, with null treated as 0,
            // and a non-Number value fails the cast. Their first placeholder is a fixed
            // setpoint-depth string rather than name.
            27 -> {
                val depthMeasurement = Measurements.DepthMeasurement((value
                    ?: 0) as Number, MeasurementSystem.fromIsMetric(isMetric))
                context.getString(R.string.enter_a_valid_placeholder_range,
                    context.getString(R.string.po2_setpoint_low_depth_lowercase),
                    label,
                    depthMeasurement.formatWithRate(context))
            }
            30 -> {
                val depthMeasurement = Measurements.DepthMeasurement((value
                    ?: 0) as Number, MeasurementSystem.fromIsMetric(isMetric))
                return context.getString(R.string.enter_a_valid_placeholder_range,
                    context.getString(R.string.po2_setpoint_high_depth_lowercase),
                    label,
                    depthMeasurement.formatWithRate(context))
            }
            9 -> {
                // Upper bound: the given value in metric units, 999 otherwise
                val depthMeasurement = Measurements.DepthMeasurement((if (isMetric) value
                    ?: 0 else 999) as Number, MeasurementSystem.fromIsMetric(isMetric))
                context.getString(R.string.required_enter_a_valid_placeholder_range,
                    name,
                    label,
                    depthMeasurement.formatWithRate(context))
            }
            // Identical to the branch above, including the required message variant.
            21 -> {
                val depthMeasurement = Measurements.DepthMeasurement((if (isMetric) value
                    ?: 0 else 999) as Number, MeasurementSystem.fromIsMetric(isMetric))
                context.getString(R.string.required_enter_a_valid_placeholder_range,
                    name,
                    label,
                    depthMeasurement.formatWithRate(context))
            }
            // With isMetric false the value is ignored: value 40 formats as 999 in imperial but as
            // 40 in metric.
            38, 22 -> {
                val depthMeasurement = Measurements.DepthMeasurement((if (isMetric) value
                    ?: 0 else 999) as Number, MeasurementSystem.fromIsMetric(isMetric))
                context.getString(R.string.enter_a_valid_placeholder_range,
                    name,
                    label,
                    depthMeasurement.formatWithRate(context))
            }
            // The lower bound is -95 with infrared or -140 otherwise, and the upper bound is 65 or
            // 150. They fill the second and third placeholders, so label is unused here.
            33, 34, 35 -> {
                val content = Measurements.TemperatureMeasurement(if (isInfrared) 65 else 150, MeasurementSystem.fromIsMetric(isMetric)).formatWithRate(context)
                val content2 = Measurements.TemperatureMeasurement(if (isInfrared) -95 else -140, MeasurementSystem.fromIsMetric(isMetric)).formatWithRate(context)
                context.getString(R.string.enter_a_valid_placeholder_range,
                    name,
                    content2,
                    content)
            }
            else -> null
        }
    }
}
