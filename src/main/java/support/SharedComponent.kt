package support

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.sync.CacheHelper
import audit.SyncAudit
import ch.qos.logback.classic.Logger
import org.slf4j.LoggerFactory

/**
 * Holds the sync cache database (sync_cache.db, the device_sync_audit table) that the sync audit
 * screens and the audit saver share. [kind] is the role the creator gives it.
 */
class SharedComponent(context: Context, @JvmField val kind: Int) {

    @JvmField
    val logger: Logger = LoggerFactory.getLogger("SharedComponent") as Logger

    @JvmField
    val database: SQLiteDatabase

    init {
        val helper = CacheHelper(context.applicationContext, "sync_cache.db", null, 1)
        // CacheHelper.onCreate logs through this logger, so it is set before the database opens.
        helper.logger = logger
        database = helper.writableDatabase
    }

    companion object {
        /** The one instance that DelegatingHandler(context) creates on first use. */
        @JvmField
        var instance: SharedComponent? = null

        /** The device_sync_audit row under the cursor's current position. */
        @JvmStatic
        fun readAuditEntry(cursor: Cursor): SyncAudit = SyncAudit(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("app_version")),
            cursor.getLong(cursor.getColumnIndexOrThrow("created_timestamp")),
            cursor.getString(cursor.getColumnIndexOrThrow("device_info")),
            cursor.getString(cursor.getColumnIndexOrThrow("audit_text"))
        )

        /** Closes the cursor of a query; a query that threw leaves it null. */
        @JvmStatic
        fun closeCursor(cursor: Cursor?) {
            cursor?.close()
        }
    }
}
