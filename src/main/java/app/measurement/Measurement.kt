/*
 * Holds a number together with its unit and measurement system, and converts and formats it.
 * matchesSystem is computed once at construction and decides the conversions: withSystem, toMetric
 * and toStatute change the number only when the unit's metric-ness changes, and toPreferredSystem
 * gets its target system from MeasurementSystemResolver. Formatting goes through unit.formatValue,
 * and formatWithRate wraps that result in a unit label resource and, when a rate is given, a
 * per-second or per-minute resource. Equality and hashing use number, unit and system together.
 */
package app.measurement

import android.content.Context
import app.support.SharedHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

open class Measurement(
    val number: Number,
    val unit: Measurements.Unit,
    val measurementSystem: MeasurementSystem,
) {
    /**
     * Fixed at construction from unit.usesMetric, so withSystem, toMetric and toStatute all read
     * the state the value was created in.
     */
    val matchesSystem: Boolean = unit.usesMetric(measurementSystem)

    /**
     * Goes through Float first, so Long or Double values lose precision before rounding.
     */
    val roundedValue: Int get() = SharedHelpers.roundFloatToInt(number.toFloat())

    @JvmOverloads
    fun formatValue(
        context: Context,
        includeSign: Boolean = false,
        maxFractionDigits: Int? = null,
    ): String =
        unit.formatValue(
            context,
            number,
            includeSign,
            maxFractionDigits,
        )

    /**
     * The label resource is chosen by unit.ordinal, so reordering the Measurements.Unit enum
     * changes which label each unit gets. Ordinals 0 and 9 share one pair of labels, ordinal 10
     * shares their metric label, and any ordinal above 10 throws NoWhenBranchMatchedException.
     */
    @JvmOverloads
    fun formatWithRate(
        context: Context,
        rate: Measurements.Rate? = null,
        precision: Int? = null,
        includeSign: Boolean = false,
    ): String {
        val isSystem = unit.usesMetric(measurementSystem)
        // Label format resource for the unit in its current system, picked by unit ordinal
        val formatRes: Int =
            when (unit.ordinal) {
                1 -> if (isSystem) R.string.measurement_unit_format_0b21 else R.string.measurement_unit_format_0b2b
                0, 9 -> if (isSystem) R.string.measurement_unit_format_0b3f else R.string.depth_filter_string_0b2c
                3 -> if (isSystem) R.string.measurement_unit_format_0b1c else R.string.measurement_unit_format_0b56
                5 -> if (isSystem) R.string.measurement_unit_format_0b3b else R.string.measurement_unit_format_0b49
                6 -> if (isSystem) R.string.measurement_unit_format_0b39 else R.string.measurement_unit_format_0b3d
                2 -> if (isSystem) R.string.measurement_unit_format_0b3e else R.string.measurement_unit_format_0b27
                7 -> if (isSystem) R.string.measurement_unit_format_0b3a else R.string.measurement_unit_format_0b40
                8 -> if (isSystem) R.string.measurement_unit_format_0b23 else R.string.measurement_unit_format_0b37
                10 -> if (isSystem) R.string.measurement_unit_format_0b3f else R.string.measurement_unit_format_0b70
                // In the non-metric case this returns at once through the generic value-with-unit
                // format and the statute label, so any rate is ignored and false is passed as the
                // third argument.
                4 -> {
                    if (!isSystem) {
                        return context.getString(
                            R.string.measurement_value_with_unit_format,
                            unit.formatValue(context, number, false, precision),
                            context.getString(R.string.measurement_statute_unit_label),
                        )
                    }
                    R.string.measurement_unit_format_0b1c
                }

                else -> throw NoWhenBranchMatchedException()
            }
        // The third argument is true only when a rate follows, unlike formatValue, which passes
        // includeSign third.
        var format: String =
            context.getString(formatRes, unit.formatValue(context, number, rate != null, precision))
        // The rate resource wraps the already labelled string; for example, with Minutes the full
        // unit label becomes the single argument of measurement_per_minute_format.
        if (rate != null) {
            format =
                context.getString(
                    when (rate) {
                        Measurements.Rate.Seconds -> R.string.measurement_per_second_format
                        Measurements.Rate.Minutes -> R.string.measurement_per_minute_format
                    },
                    format,
                )
        }
        return format
    }

    /** The same number, unit and system as a [Measurements.Measurement]. */
    fun toMeasurement(): Measurements.Measurement =
        Measurements.Measurement(number, unit, measurementSystem)

    /** Converts to metric or statute as requested, or to the preferred system when null. */
    fun convertTo(asMetric: Boolean?): Measurement =
        if (asMetric != null) {
            // A non-null flag selects toMetric or toStatute directly, and either one returns this
            // unchanged when no conversion is needed.
            if (asMetric) toMetric() else toStatute()
        } else {
            toPreferredSystem()
        }

    /** Converts between metric and US measurements according to the given MeasurementSystem. */
    fun withSystem(system: MeasurementSystem): Measurement {
        // The number changes only when metric-ness flips: a value whose unit is metric under its
        // current system but not under the target goes through toImperial, and the reverse case
        // goes through toMetric. When metric-ness is the same, only the system is replaced.
        val unit: Measurements.Unit = unit
        val newUsesSystem = unit.usesMetric(system)
        var newValue: Number = number
        if (matchesSystem && !newUsesSystem) {
            newValue = unit.toImperial(newValue)
        } else if (!matchesSystem && newUsesSystem) {
            newValue = unit.toMetric(newValue)
        }
        return Measurement(
            number = newValue,
            unit = unit,
            measurementSystem = system,
        )
    }

    /** Converts to metric if the value is not already metric. */
    fun toMetric(): Measurement =
        if (matchesSystem) this
        else Measurement(
            number = unit.toMetric(number),
            unit = unit,
            measurementSystem = MeasurementSystem.Metric,
        )

    /** Converts to statute if the value is metric. */
    fun toStatute(): Measurement =
        if (!matchesSystem) this
        else Measurement(
            number = unit.toImperial(number),
            unit = unit,
            measurementSystem = MeasurementSystem.Statute,
        )

    /**
     * Passing null skips the override, so the stored preference decides and the locale is used
     * only when that preference is absent or unmatched.
     */
    fun toPreferredSystem(): Measurement =
        withSystem(MeasurementSystemResolver.resolveSystem(null))

    /**
     * Number.equals is type-sensitive, so an Int 1 and a Double 1.0 with the same unit and system
     * are not equal; the is check also lets a UnitMeasurement equal a plain Measurement.
     */
    override fun equals(other: Any?): Boolean {
        return other is Measurement &&
                number == other.number &&
                unit == other.unit &&
                measurementSystem == other.measurementSystem
    }

    /**
     * Combines the same three fields as equals, with the usual factor of 31, so equal measurements
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + measurementSystem.hashCode()
        return result
    }
}
