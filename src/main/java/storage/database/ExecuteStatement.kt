package storage.database

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * A statement of the records database that changes rows and returns none.
 */
internal class ExecuteStatement(private val statement: SupportSQLiteStatement) : SqlPreparedStatement {

    override fun bindString(index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    override fun execute() {
        statement.execute()
    }

    override fun executeQuery(): SqlCursor {
        throw UnsupportedOperationException()
    }

    override fun close() {
        statement.close()
    }
}
