/*
 * Turns the current row of a SqlCursor into a result: either the first column as a Long, or the
 * first two columns passed as strings to one of the EntryFactory instances.
 */
package app.cache2

import kotlin.jvm.internal.Lambda
import storage.database.SqlCursor

// kind 0 reads a single Long, kinds 1 and 2 build key/record entries.
class CursorMapper : Lambda<Any>, (SqlCursor) -> Any {
    /**
     * Picks the row shape; any value other than 0 and 1 is treated like 2.
     */
    val kind: Int

    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    /**
     * Each !! throws a NullPointerException when its column is null, so this mapper never returns
     * null.
     */
    override fun invoke(cursor: SqlCursor): Any {
        return when (kind) {
            0 -> {
                cursor.getLong(0)!!
            }
            1 -> {
                val key = cursor.getString(0)!!
                val record = cursor.getString(1)!!
                EntryFactory.PAIR_A_FACTORY.invoke(key, record)
            }
            else -> {
                val key = cursor.getString(0)!!
                val record = cursor.getString(1)!!
                EntryFactory.PAIR_B_FACTORY.invoke(key, record)
            }
        }
    }

    companion object {
        /**
         * Arity 1 matches the single cursor argument; kind 0 makes it read column 0 as a Long.
         */
        @JvmField
        val LONG_READER = CursorMapper(1, 0)
    }
}
