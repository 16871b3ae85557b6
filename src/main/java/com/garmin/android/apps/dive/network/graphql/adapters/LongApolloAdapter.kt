/*
 * Maps Long values to GraphQL scalars, encoding them as strings.
 */
package com.garmin.android.apps.dive.network.graphql.adapters

import java.math.BigDecimal
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

class LongApolloAdapter : CustomTypeAdapter<Long> {
    override fun encode(value: Long): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())

    override fun decode(value: CustomTypeValue<*>): Long {
        // BigDecimal input is truncated by toLong, so 3.9 gives 3; any other value must be a
        // numeric String, or the cast or parse throws.
        return when (val rawValue = value.value) {
            is BigDecimal -> rawValue.toLong()
            else -> (rawValue as String).toLong()
        }
    }
}
