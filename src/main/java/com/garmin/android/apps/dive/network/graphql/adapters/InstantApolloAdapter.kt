/*
 * Converts Joda Instant values to and from GraphQL string scalars for Apollo.
 */
package com.garmin.android.apps.dive.network.graphql.adapters

import org.joda.time.Instant
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

class InstantApolloAdapter : CustomTypeAdapter<Instant> {
    override fun encode(value: Instant): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())

    /**
     * Instant.parse reads back the ISO-8601 text that toString emits; text it cannot parse throws.
     */
    override fun decode(value: CustomTypeValue<*>): Instant = Instant.parse(value.value.toString())
}
