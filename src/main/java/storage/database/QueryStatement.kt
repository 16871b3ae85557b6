package storage.database

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * A query of the records database with [argCount] bound values; each [executeQuery] runs it
 * again on [database] with the values bound so far.
 */
internal class QueryStatement(
    private val sql: String,
    private val database: SupportSQLiteDatabase,
    argCount: Int
) : SqlPreparedStatement {

    private val binds = arrayOfNulls<Any>(argCount)

    override fun bindString(index: Int, value: String?) {
        binds[index - 1] = value
    }

    override fun execute() {
        throw UnsupportedOperationException()
    }

    override fun executeQuery(): SqlCursor = AndroidCursor(database.query(SimpleSQLiteQuery(sql, binds)))

    override fun close() {}
}

/**
 * A [SqlCursor] over an Android [Cursor].
 */
internal class AndroidCursor(private val cursor: Cursor) : SqlCursor {
    override fun next(): Boolean = cursor.moveToNext()

    override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

    override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

    override fun close() = cursor.close()
}
