package app.remoteconfig

import android.database.sqlite.SQLiteDatabase
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.extensions.internal.RequestOptionConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.extensions.core.util.function.Consumer
import androidx.work.WorkerKt
import callbacks.IndexedCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import kotlinx.coroutines.Deferred

/**
 * The library roles of CallbackDispatcher, moved here unchanged with their interfaces: window's
 * embedding callback consumer (EmbeddingCompat.a is that library's private synthetic member),
 * Compose foundation's text-link measure policy (TextRangeScopeMeasurePolicy and TextLinkScope.a
 * are that library's internals), media3's analytics listener events (DefaultAnalyticsCollector.A),
 * datatransport's SQLiteEventStore and Uploader bodies (Hc.a_2, Gc.i and the store's minified
 * members), CameraX's option matchers and completers (CaptureRequestOptions.Builder.a,
 * RequestOptionConfig.Builder.a, ProcessCameraProvider.c), WorkerKt.c, privacysandbox's
 * CoroutineAdapterKt.a and firebase-config's ConfigFetchHandler and ConfigRealtimeHttpClient
 * continuations. No file hands a CallbackDispatcher on in any of these roles. This file stays out
 * of the build.
 */
class CallbackDispatcherLibraryCopies(val kind: Int, val first: Any?, val second: Any?) :
    TextRangeScopeMeasurePolicy, Consumer<List<*>>, Hc.a_2<SQLiteDatabase, Any?>, Gc.i<Any?>,
    Config.OptionMatcher, CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<AnalyticsListener>, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    Continuation<Any?, Any?> {

    override fun accept(list: List<*>) {
        EmbeddingCompat.a(first as EmbeddingInterfaceCompat.EmbeddingCallbackInterface, second as EmbeddingCompat, list)
    }

    override fun TextRangeLayoutMeasureScope.measure(): TextRangeLayoutMeasureResult {
        return TextLinkScope.a(first as TextLinkScope, second as AnnotatedString.Range<*>, this)
    }

    /**
     * Kinds not listed below, 13 included, take the CueGroup branch, so a mismatched kind fails
     * with a ClassCastException instead of being skipped.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            10 -> listener.onPlaybackParametersChanged(first as AnalyticsListener.EventTime, second as PlaybackParameters)
            11 -> listener.onTrackSelectionParametersChanged(first as AnalyticsListener.EventTime, second as TrackSelectionParameters)
            12 -> listener.onAvailableCommandsChanged(first as AnalyticsListener.EventTime, second as Player.Commands)
            14 -> listener.onAudioAttributesChanged(first as AnalyticsListener.EventTime, second as AudioAttributes)
            15 -> listener.onMetadata(first as AnalyticsListener.EventTime, second as Metadata)
            16 -> listener.onTracksChanged(first as AnalyticsListener.EventTime, second as Tracks)
            17 -> listener.onCues(first as AnalyticsListener.EventTime, second as List<Cue>)
            18 -> listener.onDeviceInfoChanged(first as AnalyticsListener.EventTime, second as DeviceInfo)
            19 -> listener.onVideoSizeChanged(first as AnalyticsListener.EventTime, second as VideoSize)
            else -> listener.onCues(first as AnalyticsListener.EventTime, second as CueGroup)
        }
    }

    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        DefaultAnalyticsCollector.A(first as DefaultAnalyticsCollector, second as Player, listener, flags)
    }

    /**
     * Kind 4 runs the statement in second, then reports and deletes events that reached 16
     * attempts; every other kind loads a batch of events for the transport context in second.
     */
    override fun apply(database: SQLiteDatabase): Any? {
        when (kind) {
            4 -> {
                val store = first as SQLiteEventStore
                // The statement runs before the count, so rows it changes are included in the
                // count.
                database.compileStatement(second as String).execute()
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                // The counts are recorded before the DELETE below, because once the rows are
                // deleted they can no longer be counted.
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.f(count.toLong(), Cc.c_2.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // Closed even when recording a count throws.
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val store = first as SQLiteEventStore
                val storeConfig = store.i as Gc.a_2
                val transportContext = second as com.google.android.datatransport.runtime.j_2
                // The context's own priority is read first, up to the batch limit c.
                val events = store.e(database, transportContext, storeConfig.c)
                // Fill the remaining batch with events of the other priorities
                for (priority in yc.e.values()) {
                    // Each other priority only tops up what is left. For example, with c = 10 and
                    // 7 events loaded, the next priority supplies at most 3, and the loop stops
                    // once the batch is full.
                    if (priority != transportContext.c) {
                        val remaining = storeConfig.c - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(store.e(database, transportContext.a(priority), remaining))
                    }
                }
                val metadata = HashMap<Long, Set<Gc.j_2>>()
                // Builds a selection such as "event_id IN (4,7,9)" from the ids of the batch.
                val selection = StringBuilder("event_id IN (")
                for (index in 0 until events.size) {
                    selection.append((events[index] as Gc.b).a)
                    if (index < events.size - 1) {
                        selection.append(',')
                    }
                }
                val closedSelection = selection.append(')')
                SQLiteEventStore.l(
                    database.query(
                        "event_metadata", arrayOf("event_id", "name", "value"),
                        closedSelection.toString(), null, null, null, null
                    ),
                    IndexedCallback(metadata, 11)
                )
                // Attach the loaded metadata to each event
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as Gc.b
                    // Events without metadata rows stay in the list unchanged.
                    if (!metadata.containsKey(event.a)) {
                        continue
                    }
                    val builder = event.c.c()
                    val id = event.a
                    for (entry in metadata[id]!!) {
                        builder.a(entry.a, entry.b)
                    }
                    val eventWithMetadata = builder.b()
                    // The event is replaced in place, keeping its id and b, so the order of the
                    // batch is preserved.
                    iterator.set(Gc.b(id, event.b, eventWithMetadata))
                }
                return events
            }
        }
    }

    /**
     * Kind 8 binds CameraX, kind 21 a Deferred, and any other kind runs the lambda in second on
     * the executor in first.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            8 -> {
                val cameraX = second as CameraX
                ProcessCameraProvider.c(first as ProcessCameraProvider, cameraX, completer)
            }
            21 -> CoroutineAdapterKt.a(first as Deferred<*>, second, completer)
            else -> WorkerKt.c(first as Executor, second as () -> Any?, completer)
        }
    }

    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val store = (first as Uploader).c as SQLiteEventStore
                val eventIds = second as Iterable<*>
                // An empty id list skips the DELETE entirely.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SQLiteEventStore.j(eventIds)
                    store.b().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploader = first as Uploader
                // Each map entry is a transport name with its number of dropped events, recorded
                // with the INVALID_PAYLOD reason.
                for (entry in (second as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = Cc.c_2.INVALID_PAYLOD
                    val transportName = entry.key as String
                    (uploader.i as SQLiteEventStore).f(count, reason, transportName)
                }
                return null
            }
        }
    }

    /**
     * Kind 6 builds capture request options; any other kind builds the extensions request config.
     */
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        return when (kind) {
            6 -> CaptureRequestOptions.Builder.a(first as CaptureRequestOptions.Builder, second as Config, option)
            else -> RequestOptionConfig.Builder.a(first as RequestOptionConfig.Builder, second as Config, option)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 26 carries a Date and kind 27 a header map; any other kind combines this task with
        // the Task in second.
        return when (kind) {
            26 -> {
                val date = second as Date
                ConfigFetchHandler.c(first as ConfigFetchHandler, date, task)
            }
            27 -> {
                val headers = second as HashMap<*, *>
                ConfigFetchHandler.d(first as ConfigFetchHandler, headers, task)
            }
            else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }
}
