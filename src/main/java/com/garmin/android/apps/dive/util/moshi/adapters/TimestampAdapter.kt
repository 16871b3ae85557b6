package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Parses Joda DateTime objects and formats the returned string in ISO-8601 DateTime format
 * without milliseconds (yyyy-MM-dd'T'HH:mm:ssZZ).
 */
@Keep
class TimestampAdapter {

    @GCSDateTime
    @FromJson
    fun dateTimeFromJson(value: String?): DateTime? {
        return value?.let {
            // An offset in the string is kept on the returned value.
            DateTime.parse(it)
        }
    }

    @ToJson
    fun dateTimeToJson(@GCSDateTime value: DateTime?): String? {
        return value?.let {
            // Milliseconds are dropped, so a round trip truncates to whole seconds; UTC is printed
            // as "Z".
            ISODateTimeFormat.dateTimeNoMillis().print(it)
        }
    }
}
