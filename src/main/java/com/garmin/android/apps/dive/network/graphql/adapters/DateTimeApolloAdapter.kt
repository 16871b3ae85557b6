/*
 * Converts Joda DateTime values to and from GraphQL string scalars for Apollo.
 */
package com.garmin.android.apps.dive.network.graphql.adapters

import org.joda.time.DateTime
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

class DateTimeApolloAdapter : CustomTypeAdapter<DateTime> {
    override fun encode(value: DateTime): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())

    /**
     * DateTime.parse reads back the ISO-8601 text that toString emits; text it cannot parse
     * throws.
     */
    override fun decode(value: CustomTypeValue<*>): DateTime = DateTime.parse(value.value.toString())
}
