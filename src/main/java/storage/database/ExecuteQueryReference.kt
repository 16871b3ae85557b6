/*
 * Adapts a prepared statement to withStatement's block signature and returns the cursor from
 * running the query.
 */
package storage.database

import storage.database.SqlCursor

internal object ExecuteQueryReference : (SqlPreparedStatement) -> SqlCursor {
    public override fun invoke(statement: SqlPreparedStatement): SqlCursor {
        return statement.executeQuery()
    }
}
