/*
 * Gives withStatement a new QueryStatement over the cache's database, built only when the cache
 * has no statement for the identifier.
 */
package storage.database

internal class StatementFactory(
    private val cache: PreparedStatementCache,
    private val name: String,
    private val version: Int
) : () -> SqlPreparedStatement {

    public override operator fun invoke(): SqlPreparedStatement {
        return QueryStatement(name, cache.getDatabase(), version)
    }
}
