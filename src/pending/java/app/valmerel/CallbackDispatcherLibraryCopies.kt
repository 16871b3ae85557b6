package app.valmerel

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import app.dispatch.EventStoreDispatcher
import app.callbacks.CursorFunctions
import app.callbacks.ResultCallable
import app.callbacks.ResultFunction
import app.callbacks.TransportKey
import app.callbacks.RetentionPolicy
import app.eventstore.DropStatistics
import app.eventstore.DropReason
import app.eventstore.TransportScheduler
import pairing.SettingsHelper

/**
 * The apply and execute roles of CallbackDispatcher, moved here unchanged with their interfaces:
 * datatransport's own SQLiteEventStore, Uploader and WorkInitializer bodies copied inline (the
 * store's minified members b, d, f, g, i and l). No file builds a CallbackDispatcher of this
 * package in these roles (the ones built are kinds 3, 9, 14 and 15; kind 10 is built only inside
 * the moved execute). This file stays out of the build.
 */
class CallbackDispatcherLibraryCopies(
    val target: Any,
    val kind: Int,
) : ResultFunction<Any?>, ResultCallable<Any?> {

    override fun apply(obj: Any?): Any? {
        val v = target
        when (kind) {
            10 -> {
                val cursor = obj as SQLiteDatabase
                val store = v as SQLiteEventStore
                // The dropped counts are deleted before the upload time is stamped; both
                // statements run on the database passed in.
                cursor.compileStatement("DELETE FROM log_event_dropped").execute()
                cursor.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.g.getTime()
                ).execute()
                return null
            }

            else -> {
                // Column 0 is the grouping key and columns 1 and 2 build the TransportKey. A set
                // is created the first time a key appears. An empty cursor leaves the map
                // unchanged.
                val cursor2 = obj as Cursor
                while (cursor2.moveToNext()) {
                    val j = cursor2.getLong(0)
                    val map = v as HashMap<Long, MutableSet<TransportKey>>
                    var set = map.get(j)
                    if (set == null) {
                        set = HashSet()
                        map[j] = set
                    }
                    set.add(TransportKey(cursor2.getString(1), cursor2.getString(2)))
                }
                return null
            }
        }
    }

    override fun execute(): Any? {
        val v = target
        when (kind) {
            5 -> {
                val sQLiteEventStore = (v as Uploader).i as SQLiteEventStore
                // The new dispatcher uses kind 10, so apply receives an SQLiteDatabase and clears
                // the dropped-event counts.
                sQLiteEventStore.d(CallbackDispatcher(sQLiteEventStore, 10))
                return null
            }

            6 -> {
                val sQLiteEventStore2 = v as SQLiteEventStore
                val sb = SettingsHelper(1).apply {
                    first = null
                    second = ArrayList<Any?>()
                    third = null
                    fourth = ""
                }
                val map = HashMap<Any?, Any?>()
                val database = sQLiteEventStore2.b()
                database.beginTransaction()
                val statistics = try {
                    val loaded = SQLiteEventStore.l(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        EventStoreDispatcher(sQLiteEventStore2, map, sb, 3)
                    ) as DropStatistics
                    // Marked successful only after loading finishes; endTransaction in finally
                    // rolls back if loading throws.
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return statistics
            }

            7 -> {
                val sQLiteEventStore3 = v as SQLiteEventStore
                val timestamp = sQLiteEventStore3.g.getTime()
                val maxAge = (sQLiteEventStore3.i as RetentionPolicy).maxAgeMs
                // Cutoff is the store's current time minus the retention age; with 10,000 and
                // 3,000 the cutoff is 7,000. If the age exceeds the time, the cutoff is negative
                // and nothing matches.
                val compareMs = timestamp - maxAge
                val database = sQLiteEventStore3.b()
                database.beginTransaction()
                val deleted = try {
                    // The same argument array feeds both the count and the delete, so the rows
                    // reported as dropped are exactly the rows removed. Rows at exactly the cutoff
                    // are kept because both use a strict less-than.
                    val args = arrayOf(compareMs.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The cursor is closed in finally before the delete runs, even if recording a
                    // drop throws.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Drops are recorded per transport before the delete, since the counts
                            // cannot be queried once the rows are gone.
                            sQLiteEventStore3.f(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val deletedRows = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deletedRows
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            else -> {
                val initializer = v as WorkInitializer
                val database = (initializer.b as SQLiteEventStore).b()
                database.beginTransaction()
                // The join lists only contexts that still have at least one event, each once
                // because of distinct.
                val contexts = try {
                    val loaded = SQLiteEventStore.l(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        CursorFunctions(0)
                    ) as List<TransportContext>
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so scheduler work happens
                // outside the open database transaction.
                for (context in contexts) {
                    (initializer.c as TransportScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }
}
