/*
 * Binds a key and a record string to a prepared statement, as a one-argument function over
 * SqlPreparedStatement.
 */
package app.cache2

import kotlin.jvm.internal.Lambda
import storage.database.SqlPreparedStatement

// Binds the key and the record to the first two statement parameters.
class StringPairBinder : Lambda<Unit>, (SqlPreparedStatement) -> Unit {
    val key: String
    val record: String
    val kind: Int

    /**
     * Arity 1 matches the single statement argument.
     */
    constructor(key: String, record: String, kind: Int) : super(1) {
        this.key = key
        this.record = record
        this.kind = kind
    }

    /**
     * Both kind branches bind the same way, so kind has no effect on which values reach the
     * statement.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        when (kind) {
            0 -> {
                statement.bindString(1, key)
                statement.bindString(2, record)
            }
            else -> {
                statement.bindString(1, key)
                statement.bindString(2, record)
            }
        }
    }
}
