/*
 * Moshi adapter that converts between JSON strings and Joda DateTime for properties marked with
 * GCDateTime, using the same ISO pattern in both directions.
 */
package com.garmin.norvefen.adapters

import androidx.annotation.Keep

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

@Keep
class GCTimestampAdapter {
    @GCDateTime
    @FromJson
    fun dateTimeFromJson(value: String?): DateTime? {
        // A null JSON value passes through as null instead of failing.
        return value?.let {
            // Rejects values that are not ISO date-times
            DateTime(it)
            DateTime.parse(
                it,
                ISODateTimeFormat.dateHourMinuteSecondMillis()
            )
        }
    }

    @ToJson
    fun dateTimeToJson(@GCDateTime value: DateTime?): String? {
        return value?.let {
            ISODateTimeFormat.dateHourMinuteSecondMillis().print(it)
        }
    }
}
