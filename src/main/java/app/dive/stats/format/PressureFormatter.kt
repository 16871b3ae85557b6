/*
 * Formats pressure values into DataRowItem rows for FenveTixStatsActivity, converting between
 * metric and imperial first. formatPressureConverted converts a raw value from its recorded unit
 * system to a provided one, then hands it to formatPressure. formatPressure wraps the value in a
 * Measurement and formats it with the activity. A null pressure yields the activity's
 * null_scoring_value string.
 */
package dive.stats.format

import app.measurement.MeasurementSystemResolver
import app.measurement.Measurement
import app.logs.stats.DataRowItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.PressureUnitType
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * The pressureUnitType property is the screen's PressureUnitType, which is distinct from the
 * Gas.PressureUnit parameters the methods take.
 */
class PressureFormatter(
    val activity: FenveTixStatsActivity,
    diveDetail: DiveDetail?,
    val pressureUnitType: PressureUnitType
) {

    fun formatPressure(title: String, pressure: Number?, pressureUnit: Measurements.Unit, pressureUnitType: Gas.PressureUnit?): DataRowItem {
        // The measurement's source system comes from the given Gas.PressureUnit's isMetric, or
        // from the resolver default when that unit is null.
        val valueStr: String = pressure?.let { pres ->
            val measurement = Measurement(
                pres,
                pressureUnit,
                if (pressureUnitType != null) MeasurementSystemResolver.resolveMetricDefault(
                    pressureUnitType.isMetric
                ) else MeasurementSystemResolver.resolveMetricDefault(null)
            )
            
            // Pressure units follow the constructor's PressureUnitType resolved against the given
            // unit; all other units follow the global Measurements setting.
            val isMetric = if (pressureUnit == Measurements.Unit.Pressure) {
                this.pressureUnitType.isMetric(pressureUnitType)
            } else {
                Measurements.isMetric()
            }

            measurement.convertTo(isMetric).formatValue(activity)
        } ?: activity.getString(R.string.null_scoring_value)

        // Every row built here passes false as the third DataRowItem argument.
        return DataRowItem(title, valueStr, false)
    }

    fun formatPressureConverted(title: String, pressure: Number?, pressureUnitType: Gas.PressureUnit?, providedPressureUnitType: Gas.PressureUnit?): DataRowItem {
        // Conversion happens only when a provided unit exists, differs from the recorded unit, and
        // a value is present.
        val convertedPressure = if (providedPressureUnitType != null && providedPressureUnitType != pressureUnitType && pressure != null) {
            val currentSystem = if (pressureUnitType != null) MeasurementSystemResolver.resolveMetricDefault(pressureUnitType.isMetric) else MeasurementSystemResolver.resolveMetricDefault(null)
            val targetSystem = MeasurementSystemResolver.resolveMetricDefault(providedPressureUnitType.isMetric)
            
            val currentIsMetric = Measurements.Unit.Pressure.usesMetric(currentSystem)
            val targetIsMetric = Measurements.Unit.Pressure.usesMetric(targetSystem)
            
            // Example: a recorded unit that resolves to metric with a provided unit that resolves
            // to imperial goes through toImperial; when both resolve to the same system, the value
            // passes through unchanged.
            if (currentIsMetric && !targetIsMetric) {
                Measurements.Unit.Pressure.toImperial(pressure)
            } else if (!currentIsMetric && targetIsMetric) {
                Measurements.Unit.Pressure.toMetric(pressure)
            } else {
                pressure
            }
        } else {
            pressure
        }

        // The provided unit, falling back to the recorded one, is passed as the unit of the
        // already converted value.
        return formatPressure(title, convertedPressure, Measurements.Unit.Pressure, providedPressureUnitType ?: pressureUnitType)
    }
}
