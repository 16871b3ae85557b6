package com.garmin.android.apps.dive.network.graphql.adapters

import org.joda.time.DateTime
import app.response.b
import app.response.h
import app.response.i

class DateTimeApolloAdapter : b<DateTime> {
    override fun encode(value: DateTime): i = h(value.toString())

    /**
     * Reads back the ISO-8601 text that encode writes, keeping its offset. Malformed text throws.
     */
    override fun decode(value: i): DateTime = DateTime.parse(value.a.toString())
}
