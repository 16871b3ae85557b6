/*
 * Holds one SQLite database, taken from an open helper or passed in directly, and reuses compiled
 * statements in an LRU cache keyed by an integer identifier. withStatement sits behind both
 * execute and executeQuery. It takes a statement out of the cache or builds one, binds it and runs
 * the block. Afterwards it puts the statement back in the cache, or closes it if it has no
 * identifier.
 */
package storage.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.util.LruCache
import java.io.Closeable

public class PreparedStatementCache(
    private val openHelper: SupportSQLiteOpenHelper?,
    database: SupportSQLiteDatabase?,
    private val cacheSize: Int
) : Closeable {

    private val lazyDatabase: Lazy<SupportSQLiteDatabase>
    private val statementCache: LruCache<Int, SqlPreparedStatement>
    val transactions: ThreadLocal<Any?>

    init {
        // Exactly one source must be given; passing both, or neither, fails here.
        require((openHelper != null) != (database != null)) { "Failed requirement." }
        this.lazyDatabase = lazy {
            openHelper?.writableDatabase ?: database!!
        }
        this.statementCache = object : LruCache<Int, SqlPreparedStatement>(cacheSize) {
            override fun entryRemoved(evicted: Boolean, key: Int, oldValue: SqlPreparedStatement, newValue: SqlPreparedStatement?) {
                // Statements pushed out of the cache are closed here; replaced ones by the caller.
                if (evicted) oldValue.close()
            }
        }
        this.transactions = ThreadLocal<Any?>()
    }

    public fun <R> withStatement(
        identifier: Int?,
        createStatement: () -> SqlPreparedStatement,
        binders: ((SqlPreparedStatement) -> Unit)?,
        block: (SqlPreparedStatement) -> R
    ): R {
        // The statement is removed rather than read, so while it runs, a nested or concurrent use
        // of the same identifier compiles its own copy instead of sharing it.
        val preparedStatement = (if (identifier != null) statementCache.remove(identifier) else null)
            ?: createStatement()
        return try {
            binders?.let { binderAction ->
                binderAction.invoke(preparedStatement)
            }
            block(preparedStatement)
        } finally {
            if (identifier != null) {
                // If another statement with this identifier was stored in the meantime, put
                // returns that one and it is closed here.
                statementCache.put(identifier, preparedStatement)?.close()
            } else {
                preparedStatement.close()
            }
        }
    }

    public fun execute(identifier: Int?, sql: String, binders: ((SqlPreparedStatement) -> Unit)?) {
        withStatement(identifier, { ExecuteStatement(getDatabase().compileStatement(sql)) }, binders, ExecuteReference)
    }

    public override fun close() {
        // Evicting first closes every cached statement while the database is still open.
        statementCache.evictAll()
        if (openHelper != null) {
            openHelper.close()
        } else {
            this.getDatabase().close()
        }
    }

    public fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: ((SqlPreparedStatement) -> Unit)?
    ): SqlCursor {
        return this.withStatement(
            identifier,
            StatementFactory(this, sql, parameters),
            binders,
            ExecuteQueryReference
        ) as SqlCursor
    }

    public fun getDatabase(): SupportSQLiteDatabase {
        return lazyDatabase.value
    }
}
