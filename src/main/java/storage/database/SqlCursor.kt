package storage.database

import java.io.Closeable

/**
 * The rows of a query: [next] moves to the following row and returns false past the last one;
 * [getString] and [getLong] read a column of the current row by its 0-based index (null for SQL
 * NULL).
 */
interface SqlCursor : Closeable {
    fun next(): Boolean

    fun getString(index: Int): String?

    fun getLong(index: Int): Long?
}
