// The app-server stand-in's store (see AppServer): the account's data as one JSON document, read from the run's input
// file, changed by what the app sends, and read by every answer. Each part of the stand-in keeps its own collections
// in it, under the names that its input uses.
package appserver

import org.json.JSONArray
import org.json.JSONObject

class Store(val root: JSONObject) {

    /** The collection [name] (made empty when the input has none). */
    fun list(name: String): JSONArray = root.optJSONArray(name) ?: JSONArray().also { root.put(name, it) }

    /** The object [name] (made empty when the input has none). */
    fun obj(name: String): JSONObject = root.optJSONObject(name) ?: JSONObject().also { root.put(name, it) }

    /** The items of the collection [name]. */
    fun items(name: String): List<JSONObject> = list(name).let { list -> (0 until list.length()).map { list.getJSONObject(it) } }

    /** The first item of [name] whose [key] has the value [value] (compared as text), or null. */
    fun find(name: String, key: String, value: Any?): JSONObject? = items(name).firstOrNull { it.opt(key)?.toString() == value?.toString() }

    /** Removes the items of [name] that [which] picks; answers how many went. */
    fun remove(name: String, which: (JSONObject) -> Boolean): Int {
        val list = list(name)
        val gone = (list.length() - 1 downTo 0).filter { which(list.getJSONObject(it)) }
        gone.forEach { list.remove(it) }
        return gone.size
    }

    /** A new id, counting on from the input's "nextId" (else from 1,000,000). */
    fun nextId(): Long = (root.optLong("nextId", 1_000_000L) + 1).also { root.put("nextId", it) }

    /** Copies the entries of [changes] onto [target] (a JSON merge: null removes, objects merge). */
    fun merge(target: JSONObject, changes: JSONObject): JSONObject {
        for (key in changes.keys()) {
            val value = changes.get(key)
            when {
                value == JSONObject.NULL -> target.remove(key)
                value is JSONObject && target.optJSONObject(key) != null -> merge(target.getJSONObject(key), value)
                else -> target.put(key, value)
            }
        }
        return target
    }

    companion object {
        /** [items] from [start] (0-based), at most [limit] of them (all when null). */
        fun page(items: List<JSONObject>, start: Int?, limit: Int?): List<JSONObject> =
            items.drop(start ?: 0).let { if (limit == null) it else it.take(limit) }

        fun array(items: Iterable<Any?>): JSONArray = JSONArray().also { array -> items.forEach { array.put(it) } }
    }
}
