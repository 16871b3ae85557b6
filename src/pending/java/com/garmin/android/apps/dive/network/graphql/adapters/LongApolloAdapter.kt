package com.garmin.android.apps.dive.network.graphql.adapters

import java.math.BigDecimal
import app.response.b
import app.response.h
import app.response.i

class LongApolloAdapter : b<Long> {
    override fun encode(value: Long): i = h(value.toString())

    override fun decode(value: i): Long {
        // The raw value may be a JSON number or a string. toLong drops any fraction, and
        // non-numeric text throws.
        return when (val rawValue = value.a) {
            is BigDecimal -> rawValue.toLong()
            else -> (rawValue as String).toLong()
        }
    }
}
