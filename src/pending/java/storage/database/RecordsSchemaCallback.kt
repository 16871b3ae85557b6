/*
 * Creates and upgrades the records database through SupportSQLiteOpenHelper callbacks, running its
 * SQL through a PreparedStatementCache built on the database it is handed. onCreate builds the
 * records table and its key index. onUpgrade runs the MigrationCallback entries whose version lies
 * in the upgrade range, in ascending order, or hands off to CacheMigrator when there are none.
 */
package storage.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache2.CacheMigrator

internal class RecordsSchemaCallback : SupportSQLiteOpenHelper.Callback(1) {

    private val migrator: CacheMigrator = CacheMigrator
    private val callbacks: Array<MigrationCallback> = arrayOf()

    public override fun onCreate(db: SupportSQLiteDatabase) {
        // Null identifiers mean nothing is cached, so each statement is closed right after it
        // runs.
        val preparedStatementCache = PreparedStatementCache(null, db, 1)
        preparedStatementCache.execute(
            null,
            "CREATE TABLE records (\n  _id INTEGER PRIMARY KEY AUTOINCREMENT,\n  key TEXT NOT NULL,\n  record TEXT NOT NULL\n)",
            null
        )
        preparedStatementCache.execute(
            null,
            "CREATE INDEX idx_records_key ON records(key)",
            null
        )
    }

    public override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (callbacks.isNotEmpty()) {
            val preparedStatementCache = PreparedStatementCache(null, db, 1)
            val callbacks = callbacks.toList().toTypedArray<MigrationCallback>()
            val list = mutableListOf<MigrationCallback>()

            for (callback in callbacks) {
                // For example, an upgrade from 1 to 3 keeps the callbacks for versions 2 and 3 and
                // skips version 1.
                if (callback.version in (oldVersion + 1)..newVersion) {
                    list.add(callback)
                }
            }

            for (callback in list.sortedWith(Comparator { t1, t2 -> t1.version.compareTo(t2.version) })) {
                callback.onUpgrade(preparedStatementCache)
            }
        } else {
            val preparedStatementCache = PreparedStatementCache(null, db, 1)
            migrator.migrate(preparedStatementCache, oldVersion, newVersion)
        }
    }
}
