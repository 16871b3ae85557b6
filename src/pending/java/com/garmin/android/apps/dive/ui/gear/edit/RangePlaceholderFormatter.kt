/*
 * Builds the localized valid-range prompt for an edit gear item in the unit the user picked. The
 * item's ordinal chooses a formatted maximum, and for some ordinals a minimum, and these fill a
 * string resource together with the label.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat

class RangePlaceholderFormatter(
    private val item: EditGearItem,
    private val context: Context,
    private val label: String,
) : (DisplayUnit) -> String {

    override fun invoke(selectedUnit: DisplayUnit): String {
        val metric = selectedUnit.isMetric()
        // The lower bound is zero unless the item allows negative values
        var minAmount = NumberFormat.getNumberInstance().format(0L)
        val maxAmount = when (item.ordinal) {
            26 -> {
                Measurements.ThicknessMeasurement(999.9, MeasurementSystem.fromMetric(metric)).format(context)
            }

            44 -> {
                Measurements.PressureMeasurement(9999, MeasurementSystem.fromNullableMetric(metric)).format(context)
            }

            // The raw cap is 1000 when metric and 3282 otherwise, then formatted in that system.
            60 -> Measurements.LengthMeasurement(
                if (metric) {
                    1000
                } else {
                    3282
                },
                MeasurementSystem.fromMetric(metric),
            ).format(context)

            50 -> {
                // A unit that is not a ScooterSpeedUnit leaves the maximum empty.
                val scootUnit = selectedUnit as? ScooterSpeedUnit
                scootUnit?.formatSpeed(context, 15f, 0) ?: ""
            }

            51 -> {
                Measurements.WattHrMeasurement(999.9, MeasurementSystem.fromMetric(metric))
                    .format(context, fractionDigits = 1)
            }

            7 -> {
                Measurements.MassMeasurement(999.9, MeasurementSystem.fromMetric(metric))
                    .format(context, fractionDigits = 1)
            }

            // These ordinals get a symmetric mass range, -999.9 to 999.9, each shown with one
            // fraction digit.
            8, 9, 10 -> {
                minAmount = Measurements.MassMeasurement(-999.9, MeasurementSystem.fromMetric(metric))
                    .format(context, fractionDigits = 1)
                Measurements.MassMeasurement(999.9, MeasurementSystem.fromMetric(metric))
                    .format(context, fractionDigits = 1)
            }

            else -> {
                ""
            }
        }

        // Arguments go in as label, minimum, maximum; unmatched ordinals still produce a prompt
        // with an empty maximum.
        return context.getString(
            R.string.enter_a_valid_placeholder_range,
            label,
            minAmount,
            maxAmount,
        )
    }
}
