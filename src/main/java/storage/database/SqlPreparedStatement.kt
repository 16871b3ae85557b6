package storage.database

import java.io.Closeable

/**
 * A compiled SQL statement of the records database: values are bound by their 1-based index,
 * then the statement is run with [execute] or, for a query, [executeQuery].
 */
interface SqlPreparedStatement : Closeable {
    fun bindString(index: Int, value: String?)

    fun execute()

    fun executeQuery(): SqlCursor
}
