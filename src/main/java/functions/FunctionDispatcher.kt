package functions

import app.measurement.Measurement
import app.measurement.MeasurementSystemResolver
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * The done-editing callback that InlineUnitsTextFieldConfig.withUnit (kind 4) hands to a units
 * field: the field reports its unit, number and whether the number is out of bounds, and [target]
 * gets the number as a Measurement of [unitType] in the unit's system, whether that system is
 * metric, and the out-of-bounds flag. An empty field (null number) reports nothing.
 */
class FunctionDispatcher(
    private val kind: Int,
    private val target: ((Measurement, Boolean, Boolean) -> Unit)?,
    private val unitType: Measurements.Unit,
) : (DisplayUnit?, Number?, Boolean) -> Unit {
    override fun invoke(unit: DisplayUnit?, number: Number?, exceedsMinMax: Boolean) {
        // A field without a unit falls back to the device setting, as withUnit does.
        val isMetric = unit?.isMetric() ?: Measurements.isMetric()
        val measurement = Measurement(number ?: return, unitType, MeasurementSystemResolver.systemFor(isMetric))
        target?.invoke(measurement, isMetric, exceedsMinMax)
    }
}
