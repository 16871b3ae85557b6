package com.garmin.android.apps.dive.network.graphql.adapters

import app.flow.Providers
import kotlinx.serialization.builtins.serializer
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

/**
 * Adapter to encode and decode a scalar that represents a Map of String keys to String values,
 * carried as a JSON string.
 */
class MapIntegerRecordKeyAPIModelScalar : CustomTypeAdapter<LinkedHashMap<String, String>> {
    /**
     * Returns the value as is when it already is a map, otherwise parses it from its JSON string.
     *
     * @param value  the scalar value holding either a map or its JSON string.
     *
     * @return a map of string to string.
     */
    override fun decode(value: CustomTypeValue<*>): LinkedHashMap<String, String> {
        // A value that is already a map comes back unchanged. Otherwise it must be a JSON string,
        // and any other type throws. The casts do not check that entries are strings.
        return value.value as? LinkedHashMap<String, String>
            ?: Providers.json.decodeFromString(kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer()),
                value.value as String) as LinkedHashMap<String, String>
    }

    /**
     * Serializes the map into a JSON string.
     *
     * @param value - map object that will get serialized.
     *
     * @return a scalar value holding the JSON string of the input map.
     */
    override fun encode(value: LinkedHashMap<String, String>): CustomTypeValue<*> {
        // Writes the map as the JSON string that decode parses.
        return CustomTypeValue.GraphQLString(
            Providers.json.encodeToString(kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer()), value)
        )
    }
}
