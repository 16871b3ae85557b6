package app.support

import app.accessibility.HashMapToken
import com.google.gson.Gson

/**
 * Reads a JSON object text into a map of its top-level fields, as the settings responses are read
 * elsewhere (Gson with [HashMapToken]).
 */
fun toObjectMap(json: String): HashMap<String?, Any?> =
    Gson().fromJson(json, HashMapToken().type)
