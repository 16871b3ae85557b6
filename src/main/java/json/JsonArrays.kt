package json

import app.support.SharedHelpers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The objects of [array] as maps, in order; elements that are no JSON object are left out.
 */
@Suppress("UNCHECKED_CAST")
fun jsonArrayToList(array: JSONArray): List<MutableMap<String, Any>> =
    (0 until array.length()).mapNotNull { index ->
        (array.opt(index) as? JSONObject)?.let { SharedHelpers.jsonToMap(it) as MutableMap<String, Any> }
    }
