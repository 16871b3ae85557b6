package app.dive.util3

import android.content.Context
import app.measurement.MeasurementSystemResolver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.Measurements
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToLong

/**
 * Helper to take data and formats it into displayable format
 */
object ValueFormatter {

    /**
     * Returns a duration string.
     *
     * @param defaultIfNull String value that should be returned if the provided duration is null
     * @param shortFormat Boolean indicating if the function should run the shortFormat of the DiveUtil.formatDuration function
     * @param completedFormat Boolean indicating that we should use the completed format string
     */
    fun formatDuration(
        context: Context, duration: Number?, defaultIfNull: Boolean = false,
        shortFormat: Boolean = true, completedFormat: Boolean = false
    ): String {
        // The duration is in seconds. Fractional values are rounded to the nearest whole second
        // before scaling, e.g. 90.6 becomes 91 and then 91000 ms.
        return if (duration != null) {
            // Seconds to milliseconds
            val durationMillis = when (duration) {
                is Long -> duration
                is Double -> duration.roundToLong()
                is Float -> duration.roundToLong()
                else -> duration.toLong()
            } * 1000

            DiveUtil.formatDuration(durationMillis, shortFormat, completedFormat)
        } else if (defaultIfNull) {
            ""
        } else {
            // A null duration gives the dash string when defaultIfNull is false, and an empty
            // string when it is true.
            context.getString(R.string.globalNewSpacedAMDash)
        }
    }

    /**
     * Rounds a double value to six decimal places.
     */
    fun roundToSixDecimals(context: Context, value: Double): String {
        // Building from value.toString() starts from the shortest decimal form rather than the
        // exact binary value, so 0.1234565 rounds HALF_UP to 0.123457. Converting back to Double
        // drops trailing zeros, so 1.5 gives "1.5".
        return BigDecimal(value.toString()).setScale(6, RoundingMode.HALF_UP).toDouble().toString()
    }

    /**
     * Get formatted currency text.
     * Get the correct number of decimal values to show
     * @param amount $ amount
     * @param currency Currency to format the amount with
     */
    fun formatCurrency(amount: Double?, currency: Currency? = null): String? {
        val localeFormattedAmount = amount?.let {
            // Whole amounts show no decimals and others show exactly two, e.g. 12.0 gives "$12"
            // and 12.5 gives "$12.50".
            val maxFractionDigits = if (it == Math.floor(it)) 0 else 2
            with(NumberFormat.getCurrencyInstance()) {
                this.minimumFractionDigits = maxFractionDigits
                this.maximumFractionDigits = maxFractionDigits
                // Set currency for prices
                this.currency = java.util.Currency.getInstance(currency?.currencyCode)
                return@with format(it).orEmpty()
            }
        }.orEmpty() // A null amount gives an empty string.

        // When the symbol is the same as the currency code, pad it with spaces
        return when {
            // With no currency both sides are null, so this branch is taken and the result is
            // null. A code-like symbol gets separated from the digits, e.g. "XYZ12" becomes "XYZ
            // 12".
            currency?.symbol == currency?.currencyCode -> currency?.symbol?.let { codeSymbol ->
                localeFormattedAmount.replace(codeSymbol, " $codeSymbol ").trim()
            }
            else -> localeFormattedAmount
        }
    }

    /**
     * Formats and converts a measurement value based on a user's measurement system, the value's units, and the desired rate.
     * Prefer using [app.measurement.Measurement.formatWithRate] when possible.
     *
     * @param number This numeric value
     * @param unit This value's unit
     * @param rate The desired rate.
     * @param useDecimalMetersForDepth Formats the value with the unit's own formatter instead of the rate formatter
     * @param metricDefault The default measurement system to use if the user has not yet chosen a value.
     */
    fun formatMeasurement(
        context: Context, number: Number?, unit: Measurements.Unit,
        rate: Measurements.Rate, metricDefault: Boolean? = null,
        useDecimalMetersForDepth: Boolean = false
    ): String {
        return if (number != null) {
            val userIsMetric = MeasurementSystemResolver.resolveMetricDefault(metricDefault)
            val currentMeasurementSystem = MeasurementSystemResolver.resolveSystem(metricDefault)

            val currentIsMetric = unit.usesMetric(userIsMetric)
            val userIsInCurrent = unit.usesMetric(currentMeasurementSystem)

            // The number is converted only when the unit's membership differs between the two
            // resolved systems. Otherwise it passes through unchanged.
            val convertedNumber = when {
                currentIsMetric && !userIsInCurrent -> unit.toImperial(number)
                !currentIsMetric && userIsInCurrent -> unit.toMetric(number)
                else -> number
            }
            val measurement = app.measurement.Measurement(convertedNumber, unit, currentMeasurementSystem)
            // The unit's own formatter ignores rate.
            if (useDecimalMetersForDepth) {
                unit.formatValue(context, convertedNumber, true, null)
            } else {
                measurement.formatWithRate(context, rate, null)
            }
        } else {
            // A null number gives the empty dash.
            context.getString(R.string.globalNewEmptyDash)
        }
    }

    /**
     * Get formatted number using the correct number of decimal.
     *
     * @param fixFractionDigits If we need to force to show the decimals
     * @param useGrouping If we need to use the separator digits
     */
    fun formatNumber(
        context: Context, number: Number?,
        maxFractionDigits: Int, fixFractionDigits: Boolean = false,
        useGrouping: Boolean = false
    ): String {
        return if (number != null) {
            // The default locale decides the separators. Without grouping, 1234.5 with a maximum
            // of 1 gives "1234.5".
            with(NumberFormat.getNumberInstance()) {
                // The minimum is set only when fixing, so trailing zeros otherwise drop: 2.50 with
                // a maximum of 2 gives "2.5", or "2.50" when fixed.
                if (fixFractionDigits) {
                    this.minimumFractionDigits = maxFractionDigits
                }
                this.maximumFractionDigits = maxFractionDigits
                this.isGroupingUsed = useGrouping
                return@with format(number.toDouble())
            }
        } else {
            context.getString(R.string.globalNewEmptyDash)
        }
    }

    /**
     * Both ends are required. The start drops trailing zeros, while the end always shows 6
     * decimals, e.g. (1.5, 2.0) gives "1.5, 2.000000" in an English locale.
     */
    fun formatRange(
        context: Context, start: Double?, end: Double?
    ): String {
        return if (start != null && end != null) {
            "${formatNumber(context, start, 6)}, ${formatNumber(context, end, 6, fixFractionDigits = true)}"
        } else {
            context.getString(R.string.globalNewEmptyDash)
        }
    }
}
