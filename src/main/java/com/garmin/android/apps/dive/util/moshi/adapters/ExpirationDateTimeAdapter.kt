package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.Instant
import org.joda.time.format.DateTimeFormat

/**
 * Parses Joda Instant objects and formats the returned string with [pattern]: a 't' separating
 * the date and time, six fraction-of-second digits and a trailing 'z'.
 */
@Keep
class ExpirationDateTimeAdapter {

    @ExpirationDateTime
    @FromJson
    fun dateTimeFromJson(value: String?): Instant? {
        return value?.let {
            Instant.parse(it)
        }
    }

    @ToJson
    fun dateTimeToJson(@ExpirationDateTime value: Instant?): String? {
        return value?.let {
            // An Instant carries the UTC chronology, so the fields are printed in UTC.
            val dtfOut = DateTimeFormat.forPattern(pattern)
            return dtfOut.print(it)
        }
    }


    companion object {
        /**
         * The quoted 't' and 'z' are literal letters, not a zone. Joda holds only milliseconds, so
         * the last three fraction digits always print as zero.
         */
        const val pattern = "yyyy-MM-dd't'HH:mm:ss.SSSSSS'z'"
    }

}
