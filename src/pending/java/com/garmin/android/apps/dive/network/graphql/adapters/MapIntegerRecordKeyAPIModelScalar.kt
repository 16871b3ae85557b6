package com.garmin.android.apps.dive.network.graphql.adapters

import C5.g
import eh.E_2
import eh.q0_2
import app.response.b
import app.response.h
import app.response.i

/**
 * Adapter to encode and decode a scalar that represents a Map of String keys to String values,
 * carried as a JSON string.
 */
class MapIntegerRecordKeyAPIModelScalar : b<LinkedHashMap<String, String>> {
    /**
     * Returns the value as is when it already is a map, otherwise parses it from its JSON string.
     *
     * @param value  the scalar value holding either a map or its JSON string.
     *
     * @return a map of string to string.
     */
    override fun decode(value: i): LinkedHashMap<String, String> {
        // A value that is already a map comes back unchanged. Otherwise it must be a JSON string,
        // and any other type throws. The casts do not check that entries are strings.
        return value.a as? LinkedHashMap<String, String>
            ?: g.b().b(E_2(q0_2.a, q0_2.a, 1),
                value.a as String) as LinkedHashMap<String, String>
    }

    /**
     * Serializes the map into a JSON string.
     *
     * @param value - map object that will get serialized.
     *
     * @return a scalar value holding the JSON string of the input map.
     */
    override fun encode(value: LinkedHashMap<String, String>): i {
        // Writes the map as the JSON string that decode parses.
        return h(
            g.b().d(E_2(q0_2.a, q0_2.a, 1), value)
        )
    }
}
