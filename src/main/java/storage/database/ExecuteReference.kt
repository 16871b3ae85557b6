/*
 * Runs a prepared statement only for its side effect, as a withStatement block.
 */
package storage.database

internal object ExecuteReference : (SqlPreparedStatement) -> Unit {
    public override fun invoke(statement: SqlPreparedStatement) {
        statement.execute()
    }
}
