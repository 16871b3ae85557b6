package com.garmin.android.apps.dive.network.graphql.adapters

import org.joda.time.Instant
import app.response.b
import app.response.h
import app.response.i

class InstantApolloAdapter : b<Instant> {
    override fun encode(value: Instant): i = h(value.toString())

    /**
     * Instant text is ISO-8601 in UTC, which parse accepts. Malformed text throws.
     */
    override fun decode(value: i): Instant = Instant.parse(value.a.toString())
}
