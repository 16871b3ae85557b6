package app.marker

import storage.database.SqlCursor

/**
 * A query of the records database: [execute] runs it and returns its rows, which [mapper] turns
 * into results. [queries] is the list of queries that a change of its table concerns.
 */
abstract class Query2<out RowType : Any>(
    val queries: MutableList<Query2<*>>,
    val mapper: (SqlCursor) -> RowType,
) {
    abstract fun execute(): SqlCursor
}
