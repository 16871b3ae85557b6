/*
 * Shared display and unit helpers: Joda date patterns and DecimalFormat instances, conversion
 * constants for imperial units, dp/sp/px conversions through display metrics, one-decimal
 * rounding, and a length converter. convertLength builds one factor by chaining single steps along
 * the LengthUnit ordering and crosses between metric and imperial through MILLIMETER or INCH.
 * toFeetAndInches builds on centimetersPerInch.
 */
package app.lifecycle3

import com.garmin.android.apps.dive.R
import android.content.Context
import android.os.Build
import android.util.TypedValue
import com.garmin.util.Units.LengthUnit.CENTIMETER
import com.garmin.util.Units.LengthUnit.FOOT
import com.garmin.util.Units.LengthUnit.INCH
import com.garmin.util.Units.LengthUnit.KILOMETER
import com.garmin.util.Units.LengthUnit.METER
import com.garmin.util.Units.LengthUnit.MILE
import com.garmin.util.Units.LengthUnit.MILLIMETER
import com.garmin.util.Units.LengthUnit.YARD
import app.support.SharedHelpers
import com.garmin.util.Units.LengthUnit
import java.text.DecimalFormat
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object UnitConversions {

    private val _dateFormatter_ML = DateTimeFormat.forPattern("MMM dd, yyyy")
    private val _dateFormatter_FULL_ML = DateTimeFormat.forPattern("MMMM dd, yyyy")
    val _dateTimeFormatter_ML: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd, yyyy @ hh:mm a")
    val _dateTimeFormatter_FULL_ML: DateTimeFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy @ hh:mm a")
    val mm_dd_yyyy_formatter: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yyyy")!!
    val _timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a")
    private val _dateFormatter_ML_nightlife_journal_timeline = DateTimeFormat.forPattern("MMM d, yyyy")
    val yyyy_mm_dd_formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")!!
    val nightlife_report_date_format: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd")!!
    val nightlife_completion_time_formatter: DateTimeFormatter = DateTimeFormat.forPattern("h a z")!!
    /**
     * Whole numbers with grouping and no decimals; DecimalFormat rounds HALF_EVEN by default, so
     * 1234567.6 prints as 1,234,568.
     */
    val _format_10_possible_values = DecimalFormat("#,###,###")
    val _format_1_possible_values = DecimalFormat("#,###,##0.0")
    val _format_2_possible_values = DecimalFormat("#,###,##0.00")
    val _format_3_possible_values = DecimalFormat("#,###,##0.000")
    /**
     * The optional '#' decimal drops trailing zeros, so 2.0 prints as 2, whereas
     * _format_1_possible_values prints 2.0.
     */
    val _format_1_possible_values_removeZeroDecimals = DecimalFormat("#,###,##0.#")
    val _format_2_possible_values_removeZeroDecimals = DecimalFormat("#,###,##0.##")
    val centimetersPerInch = 2.54
    val poundsPerKilogram = 2.20462
    val litersPerCubicFoot = 28.3168
    val psiPerBar = 14.5038
    val atmospheresPerBar = 0.986923
    val kilometersPerMile = 1.60934

    /**
     * With a null context the result is an empty string even when dt is set; with a context, a
     * null dt gives the time_separator string as a placeholder.
     */
    fun formatDateTime(context: Context?, dt: DateTime?, formatter: DateTimeFormatter): String {
        var formattedDateTime = ""

        if (context != null) {
            if (dt == null) {
                formattedDateTime = context.resources.getString(R.string.time_separator)
            } else {
                formattedDateTime = formatter.print(dt)
            }
        }

        return formattedDateTime
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val r = context.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics)
        // toInt truncates, so 3 dp at density 1.75 (5.25 px) becomes 5.
        return px.toInt()
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float {
        // TypedValue.deriveDimension exists from API 34; older versions divide by density, so 300
        // px at density 3.0 gives 100 dp.
        return if (Build.VERSION.SDK_INT >= 34) {
            TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics())
        } else {
            px / context.getResources().getDisplayMetrics().density
        }
    }

    /**
     * COMPLEX_UNIT_SP applies the user's font scale, so the result can differ from the dp result
     * for the same number.
     */
    fun spToPx(context: Context, sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp, context.getResources().getDisplayMetrics()
        );
    }

    fun roundToOneDecimal(value: Double): Double {
        // scale is 10, so 2.36 becomes round(23.6) = 24, which is 2.4; Math.round rounds halves
        // upward, so -2.25 becomes round(-22.5) = -22, which is -2.2.
        val scale = 10.0.pow(1).toLong()
        return Math.round(value * scale).toDouble() / scale
    }

    fun convertLength(length: Double, startUnit: LengthUnit, endUnit: LengthUnit): Double {
        var startUnit = startUnit
        var endUnit = endUnit
        // NaN comes back unchanged, and equal units return the length with no conversion.
        if (length.isNaN() || startUnit == endUnit) {
            return length
        } else {
            // accumulated conversion factor, applied to the length at the end
            var value = 1.0
            // Crossing between systems first applies startUnit's other-system multiplier and then continues from
            // MILLIMETER or INCH, whichever matches the target system. This relies on that multiplier
            // converting startUnit into millimetres when the target is metric and into inches
            // otherwise.
            if (startUnit.isMetric() != endUnit.isMetric()) {
                value = startUnit.getOtherMeasuringSystemConversionMultiplier() * value

                startUnit = if(endUnit.isMetric())LengthUnit.MILLIMETER else INCH
            }

            var operation = true
            // The steps below are written only from smaller to larger ordinal; going the other way
            // swaps the units and clears operation so each step uses its reciprocal. This relies
            // on LengthUnit ordinals increasing from smaller to larger units within each system.
            if (startUnit.ordinal > endUnit.ordinal) {
                operation = false
                val x = startUnit
                startUnit = endUnit
                endUnit = x
            }

            // Each branch keeps multiplying by the next step until endUnit is reached. CENTIMETER
            // to KILOMETER gives 0.01 × 0.001 = 0.00001; KILOMETER to CENTIMETER is swapped onto
            // the same path with operation false, giving 100 × 1000 = 100000.
            when (startUnit) {
                MILLIMETER -> if (endUnit != MILLIMETER) {
                    value *= (if (operation) 0.1 else 10.0)
                    if (endUnit != CENTIMETER) {
                        value *= (if (operation) 0.01 else 100.0)
                        if (endUnit != METER) {
                            value *= (if (operation) 0.001 else 1000.0)
                        }
                    }
                }
                CENTIMETER -> if (endUnit != CENTIMETER) {
                    value *= (if (operation) 0.01 else 100.0)
                    if (endUnit != METER) {
                        value *= (if (operation) 0.001 else 1000.0)
                    }
                }
                METER -> if (endUnit != METER) {
                    value *= (if (operation) 0.001 else 1000.0)
                }
                INCH -> if (endUnit != INCH) {
                    // INCH to MILE chains 1/12, 1/3 and 1/1760, a total of 1/63360.
                    value *= (if (operation) 0.08333333333333333 else 12.0)
                    if (endUnit != FOOT) {
                        value *= (if (operation) 0.3333333333333333 else 3.0)
                        if (endUnit != YARD) {
                            value *= (if (operation) 0.0005681818181818182 else 1760.0)
                        }
                    }
                }
                FOOT -> if (endUnit != FOOT) {
                    value *= (if (operation) 0.3333333333333333 else 3.0)
                    if (endUnit != YARD) {
                        value *= (if (operation) 0.0005681818181818182 else 1760.0)
                    }
                }
                YARD -> if (endUnit != YARD) {
                    value *= (if (operation) 0.0005681818181818182 else 1760.0)
                }
                // With the ordering above these largest units are never the smaller side unless
                // both units are equal, so no step is needed.
                KILOMETER, MILE -> {}
            }

            return length * value
        }
    }

    /**
     * Negative input gives null. Otherwise centimetres are converted to inches, rounded by
     * SharedHelpers.roundFloatToInt and split into feet and remainder, so 152.4 cm gives 60
     * inches, which is [5, 0].
     */
    fun toFeetAndInches(cm: Double): IntArray? {
        if (cm >= 0) {
            val intValues = IntArray(2)
            val inches = SharedHelpers.roundFloatToInt((cm / centimetersPerInch).toFloat())

            // return as [feet,inches]
            intValues[0] = inches / 12
            intValues[1] = inches % 12

            return intValues
        } else
            return null
    }
}
