package com.garmin.android.apps.dive.util.moshi.adapters

import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateOnlyAdapterTest {
    private val adapter = Moshi.Builder().add(DateOnlyAdapter()).build()
        .adapter<DateTime>(DateTime::class.java, DateOnly::class.java)

    @Test
    fun writesTheCalendarDayOfTheValuesOwnZone() {
        val lateEvening = DateTime(2024, 3, 9, 23, 30, DateTimeZone.forOffsetHours(-8))
        assertEquals("\"2024-03-09\"", adapter.toJson(lateEvening))
    }

    @Test
    fun readsAFullTimestampAndNull() {
        assertEquals(DateTime.parse("2024-03-09T10:15:00Z").millis, adapter.fromJson("\"2024-03-09T10:15:00Z\"")!!.millis)
        assertEquals(null, adapter.fromJson("null"))
    }
}
