/*
 * Runs one of two SELECTs on the records table through the owner's driver and maps the rows with
 * the given CursorMapper. The kind picks a single-key or multi-key lookup and which of the owner's
 * listener lists the query joins.
 */
package app.cache2

import app.dive.DiveMetricSource
import app.filter.DispatchLambda
import app.marker.Query2
import storage.database.SqlCursor

// kind 0 looks up a single key, kind 1 a collection of keys.
class RecordQuery : Query2<Any> {
    val kind: Int
    val owner: RecordQueries
    /**
     * Holds the String key for kind 0 or the key collection for kind 1; execute casts it back
     * according to kind.
     */
    val argument: Any?

    constructor(owner: RecordQueries, key: String, mapper: CursorMapper) :
        super(owner.recordListeners, mapper) {
        kind = 0
        this.owner = owner
        argument = key
    }

    constructor(owner: RecordQueries, keys: Collection<String>, mapper: CursorMapper) :
        super(owner.queryListeners, mapper) {
        kind = 1
        this.owner = owner
        argument = keys
    }

    override fun execute(): SqlCursor {
        return when (kind) {
            // The single-key statement passes a fixed identifier and one parameter, and
            // DispatchLambda kind 23 does the binding.
            0 -> owner.driver.executeQuery(
                identifier = 588606750,
                sql = "SELECT key, record FROM records WHERE key=?",
                parameters = 1,
                binders = { DispatchLambda(this, 23).invoke(it) },
            )
            else -> {
                val keysList = argument as Collection<String>
                // The IN list depends on the number of keys: for example, three keys need three
                // placeholders and a parameter count of 3. This statement is run with a null
                // identifier.
                val placeholders = DiveMetricSource.buildPlaceholders(keysList.size)
                owner.driver.executeQuery(
                    null,
                    "SELECT key, record FROM records WHERE key IN " + placeholders,
                    keysList.size,
                    { DispatchLambda(this, 24).invoke(it) },
                )
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "cache.sq:recordForKey"
            else -> "cache.sq:recordsForKeys"
        }
    }
}
