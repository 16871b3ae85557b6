package app.util2

import android.content.Context
import annotations.CommonUtils
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/** The shared one-decimal formatter of [Conversions]. */
val ONE_DECIMAL: DecimalFormat
    get() = Conversions.ONE_DECIMAL

/** The shared two-decimal formatter of [Conversions]. */
val TWO_DECIMAL: DecimalFormat
    get() = Conversions.TWO_DECIMAL

/** Dates as the settings service stores them, for example "1990-05-21". */
val isoDateFormat: DateFormat
    get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/** Dates as the settings screens show them, in the device's locale. */
val displayDateFormat: DateFormat
    get() = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

/** A height split into whole feet and the whole inches left over. */
data class FeetInches(val feet: Int, val inches: Int)

/** See [Conversions.parseIntOrDefault]. */
fun String?.parseIntOrDefault(): Int = Conversions.parseIntOrDefault(this)

/** A whole number, or 0 when the text is null or no number. */
fun String?.parseLongOrDefault(): Long = CommonUtils.parseLongOrDefault(this)

fun String?.parseDoubleOrNull(): Double? = this?.trim()?.toDoubleOrNull()

/** The text formatted with [format]; text that is no number is returned as it is. */
fun String.formatNumber(format: NumberFormat): String = CommonUtils.formatNumber(this, format)

/** The date and time in [value] (ISO 8601), or null when it does not parse. */
fun parseDateTime(value: String): DateTime? =
    try {
        DateTime.parse(value)
    } catch (e: IllegalArgumentException) {
        null
    }

/** 1 in is 2.54 cm and 1 ft is 12 in; the inches are rounded, so 177.8 cm gives 5 ft 10 in. */
fun cmToFeetInches(centimeters: Double): FeetInches {
    val totalInches = (centimeters / 2.54).roundToInt()
    return FeetInches(totalInches / 12, totalInches % 12)
}

/**
 * A swim speed in metres per second as the time per 100 m, (minutes, seconds); null for a
 * missing or non-positive speed.
 */
fun Double?.toPace(): Pair<Int, Int>? {
    if (this == null || this <= 0.0) return null
    val seconds = (100.0 / this).roundToInt()
    return Pair(seconds / 60, seconds % 60)
}
