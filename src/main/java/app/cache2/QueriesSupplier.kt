/*
 * Supplies the combined listener lists of a RecordQueries, reached through its database's
 * recordQueries rather than through the owner's own fields.
 */
package app.cache2

import app.marker.Query2
import kotlin.jvm.internal.Lambda

class QueriesSupplier : Lambda<List<Query2<*>>>, () -> List<Query2<*>> {
    val kind: Int
    val owner: RecordQueries

    constructor(owner: RecordQueries, kind: Int) : super(0) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(): List<Query2<*>> {
        // Both kinds return the same result: record listeners, then query listeners, then table
        // listeners, joined into a new list at call time, so later registrations don't appear in
        // it.
        return when (kind) {
            0 -> owner.database.recordQueries.recordListeners + owner.database.recordQueries.queryListeners + owner.database.recordQueries.tableListeners
            else -> owner.database.recordQueries.recordListeners + owner.database.recordQueries.queryListeners + owner.database.recordQueries.tableListeners
        }
    }
}
