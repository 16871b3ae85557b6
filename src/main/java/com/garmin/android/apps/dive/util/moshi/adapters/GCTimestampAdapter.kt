package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Parses Joda DateTime objects and formats the returned string in ISO-8601 DateTime,
 * containing milliseconds (yyyy-MM-dd'T'HH:mm:ss.SSS)
 */
@Keep
class GCTimestampAdapter {

    @GCDateTime
    @FromJson
    fun dateTimeFromJson(value: String?): DateTime? {
        return value?.let {
            // A string without an offset, which is what this adapter writes, is read in the
            // device's default zone.
            DateTime.parse(it)
        }
    }

    @ToJson
    fun dateTimeToJson(@GCDateTime value: DateTime?): String? {
        return value?.let {
            // No offset is printed, so the same instant held in two zones gives two different
            // strings.
            ISODateTimeFormat.dateHourMinuteSecondMillis().print(it)
        }
    }
}
