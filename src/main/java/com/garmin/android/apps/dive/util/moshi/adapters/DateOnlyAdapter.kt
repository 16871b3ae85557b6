package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Parses Joda DateTime objects and formats the returned string in ISO-8601 Date only format (yyyy-MM-dd).
 */
@Keep
class DateOnlyAdapter {

    /**
     * Any ISO string DateTime.parse accepts is read, time and offset included; writing keeps only
     * the date.
     */
    @DateOnly
    @FromJson
    fun dateTimeFromJson(value: String?): DateTime? {
        return value?.let {
            DateTime.parse(it)
        }
    }

    @ToJson
    fun dateTimeToJson(@DateOnly value: DateTime?): String? {
        return value?.let {
            // The date is taken in the value's own zone, so its calendar day is written unchanged,
            // not shifted to UTC.
            ISODateTimeFormat.date().print(it)
        }
    }
}
