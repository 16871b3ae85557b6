/*
 * Converts single values to and from strings for kotlinx serialization, with the value type chosen
 * by an integer per serializer instance. The descriptor, serialize and deserialize each branch on
 * kind, so a kind number must mean the same thing in all three. Kind 0 is Boolean, 1 Double, 3
 * Float and 2 a Joda Instant. Kinds 4 to 8 and 11 are Joda DateTime in different text layouts, 9
 * and 10 are named constants, and 12 is a CompDateTime wrapper. Numbers not listed fall to the
 * Boolean branch.
 */
package app.gear

import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import formatting.GcDateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

// Writes and reads a value as a string; kind selects the value type and its format.
class ValueSerializer(val kind: Int) : KSerializer<Any> {
    /**
     * Kinds 4, 11 and 12 share the serial name GcDateTime. Any kind outside 1 to 12, including 0,
     * gets the BooleanAsString name.
     */
    override val descriptor: SerialDescriptor =
        when (kind) {
            1 -> PrimitiveSerialDescriptor("DoubleAsString", PrimitiveKind.STRING)
            2 -> PrimitiveSerialDescriptor("ExpirationInstant", PrimitiveKind.STRING)
            3 -> PrimitiveSerialDescriptor("FloatAsString", PrimitiveKind.STRING)
            4 -> PrimitiveSerialDescriptor("GcDateTime", PrimitiveKind.STRING)
            5 -> PrimitiveSerialDescriptor("GcsDateTime", PrimitiveKind.STRING)
            6 -> PrimitiveSerialDescriptor("IsoDate", PrimitiveKind.STRING)
            7 -> PrimitiveSerialDescriptor("IsoDateTime", PrimitiveKind.STRING)
            8 -> PrimitiveSerialDescriptor("TsbDateTime", PrimitiveKind.STRING)
            9 -> PrimitiveSerialDescriptor("ExperienceLevel", PrimitiveKind.STRING)
            10 -> PrimitiveSerialDescriptor("SiteTag", PrimitiveKind.STRING)
            11 -> PrimitiveSerialDescriptor("GcDateTime", PrimitiveKind.STRING)
            12 -> PrimitiveSerialDescriptor("GcDateTime", PrimitiveKind.STRING)
            else -> PrimitiveSerialDescriptor("BooleanAsString", PrimitiveKind.STRING)
        }

    /**
     * The value is cast to the type its kind expects, so a value of another type throws
     * ClassCastException. For example, kind 1 with a String value fails at the Number cast.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> encoder.encodeString((value as Boolean).toString())
            // Any Number is widened to Double first. An Int 3 is written as "3.0" and is read back
            // as the Double 3.0, not as an Int.
            1 -> encoder.encodeString((value as Number).toDouble().toString())
            2 -> {
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd't'HH:mm:ss.SSSSSS'z'")
                encoder.encodeString(formatter.print(value as Instant))
            } 
            3 -> encoder.encodeString((value as Number).toFloat().toString())
            4 -> {
                // This layout has milliseconds but no offset, so on reading, DateTime.parse places
                // the time in the default zone.
                val formatter = ISODateTimeFormat.dateHourMinuteSecondMillis()
                encoder.encodeString(formatter.print(value as DateTime))
            }
            5 -> {
                // This layout drops milliseconds but keeps the offset, so a round trip loses any
                // sub-second part.
                val formatter = ISODateTimeFormat.dateTimeNoMillis()
                encoder.encodeString(formatter.print(value as DateTime))
            }
            6 -> {
                // Only the calendar date is written, so the time of day is lost on a round trip.
                val formatter = ISODateTimeFormat.date()
                encoder.encodeString(formatter.print(value as DateTime))
            }
            7 -> {
                val formatter = ISODateTimeFormat.dateTime()
                encoder.encodeString(formatter.print(value as DateTime))
            }
            8 -> {
                val formatter = DateTimeFormat.forPattern("E, d MMM yyyy HH:mm:ss zzz")
                encoder.encodeString(formatter.print(value as DateTime))
            }
            // The constant name is written, and it is read back with fromRawValue.
            9 -> encoder.encodeString((value as ExperienceLevel).name)
            10 -> encoder.encodeString((value as SiteTag).name)
            // Kinds 11 and 12 both produce GcDateTimeFormatter output; kind 12 first unwraps the
            // DateTime held by CompDateTime.
            11 -> encoder.encodeString(GcDateTimeFormatter.format(value as DateTime))
            else -> encoder.encodeString(GcDateTimeFormatter.format((value as CompDateTime).dateTime))
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        return when (kind) {
            // toBoolean gives true only for "true" in any letter case. Any other text, such as
            // "yes" or "1", reads as false instead of failing.
            0 -> decoder.decodeString().toBoolean()
            // A non-numeric string throws NumberFormatException here and in the Float branch.
            1 -> decoder.decodeString().toDouble()
            2 -> Instant.parse(decoder.decodeString())
            3 -> decoder.decodeString().toFloat()
            4 -> DateTime.parse(decoder.decodeString())
            5 -> DateTime.parse(decoder.decodeString())
            // The date is parsed without a zone and turned into a DateTime at the start of that
            // day in the default zone, so kind 6 returns the same type it takes.
            6 -> LocalDate.parse(decoder.decodeString()).toDateTimeAtStartOfDay()
            7 -> DateTime.parse(decoder.decodeString())
            8 -> DateTimeFormat.forPattern("E, d MMM yyyy HH:mm:ss zzz").parseDateTime(decoder.decodeString())
            9 -> ExperienceLevel.fromRawValue(decoder.decodeString())
            10 -> SiteTag.fromRawValue(decoder.decodeString())
            11 -> DateTime.parse(decoder.decodeString())
            else -> CompDateTime(DateTime.parse(decoder.decodeString()))
        }
    }
}
