// Library copies: the datatransport event store, media3, camera, transition and Firebase task
// callbacks that the minifier merged into EventStoreDispatcher. The libraries run their own code
// for these, so this class stays pending (it uses their internal members).
package app.dispatch

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.camera.core.CameraProvider
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.extensions.internal.ClientVersion
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import androidx.work.ListenableFutureKt
import app.pairing2.Cancellable
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.ui.pickers.IGenericListItem
import com.google.android.datatransport.runtime.j_2
import com.google.android.datatransport.runtime.m
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import coroutine.ExecutionContext
import encoding.PayloadEncoding
import events.EventBuilder
import eventstore.GuardedSection
import eventstore.StoreConfig
import eventstore.StoreDefaults
import eventstore.StoredEvent
import eventstore.TimeWindowReader
import functional.StoreFunction
import functions.Block
import functions.CoroutineBlock
import app.gear.edit.EditGearAdapter
import app.gear.edit.GearFieldDescriber
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobHandle
import jobs.LaunchMode
import kotlin.jvm.internal.G_2
import lists.ListUtils
import logedit.EditDiveLogAdapter
import logedit.EditDiveLogViewHolder
import logging.LogHelper
import metrics.DropReason
import metrics.DroppedEvents
import metrics.GlobalStats
import metrics.MetricsReport
import metrics.MetricsWindow
import metrics.SourceMetrics
import metrics.StorageUsage
import priorities.PriorityCodes
import reporting.MetricsBuilder
import app.chips.SelectionListener
import upload.UploadScheduler
import views.ViewVisibility as ViewUtils

/**
 * Shared callback object; [tag] selects which behaviour the implemented callbacks run,
 * and [primary], [secondary] and [extra] hold the captured values for that behaviour.
 */
class EventStoreLibraryDispatcher(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val extra: Any?,
    @JvmField val tag: Int,
) : StoreFunction, GuardedSection, CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, CancellationSignal.OnCancelListener,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>, Cancellable {

    /**
     * Argument order is swapped on purpose: the store goes to primary, the transport context to
     * secondary and the event to extra. In tag 2 of apply, secondary is read as the context and
     * extra as the event, so this order must match.
     */
    constructor(store: SQLiteEventStore, event: Any?, transportContext: j_2, tag: Int) :
        this(store, transportContext, event, tag)

    override fun accept(t: Any?) {
        val listener = t as MediaSourceEventListener
        MediaSourceEventListener.EventDispatcher.d(
            primary as MediaSourceEventListener.EventDispatcher,
            secondary as MediaSource.MediaPeriodId,
            extra as MediaLoadData,
            listener,
        )
    }

    /**
     * The tag picks the branch. 1 reads stored events into the list in extra, 2 writes the event
     * in extra and returns its row id, and every other tag builds the metrics report. Primary is
     * always an SQLiteEventStore here.
     */
    override fun apply(input: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        val results = extra
        val context = secondary
        val store = primary
        return when (tag) {
            // Reads persisted events from the cursor into the result list.
            1 -> {
                val cursor = input as Cursor
                val defaultEncoding = SQLiteEventStore.k
                val eventStore = store as SQLiteEventStore
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Column 7 is the inline flag. Any non-zero value means the whole payload is
                    // in column 5; zero means it lives in event_payloads.
                    val isInline = cursor.getInt(7) != 0
                    val builder = EventBuilder()
                    builder.metadata = HashMap()
                    val string = cursor.getString(1)
                    // A row with no transport name throws and stops the whole read. Events already
                    // added to the result list stay there.
                    if (string == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.transportName = string
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to the store default,
                        // SQLiteEventStore.k.
                        val encoding = if (encodingName == null) SQLiteEventStore.k else PayloadEncoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.payload = m(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) SQLiteEventStore.k else PayloadEncoding(encodingName)
                        // The rows come back ordered by sequence_num. The join below relies on
                        // that order to rebuild the bytes.
                        val payloadCursor = eventStore.b().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        // Payload is stored in chunks; join them in sequence order.
                        val bytes = try {
                            val storeEncoding = SQLiteEventStore.k
                            val chunks = ArrayList<ByteArray>()
                            // All chunk sizes are added up first, so the joined array is allocated
                            // once at its final length.
                            var totalSize = 0
                            while (payloadCursor.moveToNext()) {
                                val chunk = payloadCursor.getBlob(0)
                                chunks.add(chunk)
                                totalSize += chunk.size
                            }
                            // Example: chunks of 4, 4 and 2 bytes give a 10-byte array, copied at
                            // offsets 0, 4 and 8.
                            val joined = ByteArray(totalSize)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            // The payload cursor is closed even if reading or copying throws.
                            payloadCursor.close()
                        }
                        builder.payload = m(encoding, bytes)
                    }
                    // Nullable columns leave the builder field unset instead of writing a default.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }
                    val event = builder.build()
                    val transportContext = context as j_2
                    val storedEvent = StoredEvent(eventId, transportContext, event)
                    (results as ArrayList<Any?>).add(storedEvent)
                }
                null
            }
            // Persists one event, unless the database is already full.
            2 -> {
                val database = input as SQLiteDatabase
                val defaultEncoding = SQLiteEventStore.k
                val eventStore = store as SQLiteEventStore
                // Database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes is 4,096,000 bytes.
                val databaseSize = eventStore.b().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.b().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val config = eventStore.i as StoreConfig
                val event = results as com.google.android.datatransport.runtime.i
                val transportName = event.a
                // At or above the limit, one CACHE_FULL drop is counted for this transport name
                // and -1 is returned. No row is written in that case.
                if (databaseSize >= config.maxStorageBytes) {
                    eventStore.f(1L, cacheFull, transportName)
                    -1L
                } else {
                    val transportContext = context as j_2
                    // An existing transport_contexts row is reused. Otherwise a new one is
                    // inserted with next_request_ms 0, and its row id becomes context_id.
                    val existingContextId = SQLiteEventStore.c(database, transportContext)
                    val contextId = if (existingContextId != null) {
                        existingContextId
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", transportContext.a)
                        contentValues.put("priority", PriorityCodes.toValue(transportContext.c))
                        contentValues.put("next_request_ms", 0)
                        val extras = transportContext.b
                        if (extras != null) {
                            // Extras are stored as Base64 text with flag 0 (DEFAULT). They are
                            // left out when null.
                            contentValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        database.insert("transport_contexts", null, contentValues)
                    }
                    val payload = event.c
                    val bytes = payload.b
                    val size = bytes.size
                    val maxBlob = config.maxBlobBytes
                    // A payload exactly maxBlob bytes long still counts as inline.
                    val isInline = size <= maxBlob
                    val contentValues2 = ContentValues()
                    contentValues2.put("context_id", contextId)
                    contentValues2.put("transport_name", transportName)
                    contentValues2.put("timestamp_ms", event.d)
                    contentValues2.put("uptime_ms", event.e)
                    contentValues2.put("payload_encoding", payload.a.name)
                    contentValues2.put("code", event.b)
                    contentValues2.put("num_attempts", 0)
                    contentValues2.put("inline", isInline)
                    // Rows that are not inline get an empty payload. The real bytes are written to
                    // event_payloads below.
                    contentValues2.put("payload", if (isInline) bytes else ByteArray(0))
                    contentValues2.put("product_id", event.g)
                    contentValues2.put("pseudonymous_id", event.h)
                    contentValues2.put("experiment_ids_clear_blob", event.i)
                    contentValues2.put("experiment_ids_encrypted_blob", event.j)
                    val insert = database.insert("events", null, contentValues2)
                    if (!isInline) {
                        // Too large to store inline: split into numbered chunks.
                        var sequence = 1
                        // Example: 10 bytes with maxBlob 4 gives 3 chunks covering [0,4), [4,8)
                        // and [8,10). Numbering starts at 1, and the read side orders by these
                        // numbers.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlob.toDouble()).toInt()
                        while (sequence <= chunkCount) {
                            val chunk = Arrays.copyOfRange(bytes, maxBlob * (sequence - 1), Math.min(sequence * maxBlob, bytes.size))
                            val contentValues3 = ContentValues()
                            contentValues3.put("event_id", insert)
                            contentValues3.put("sequence_num", sequence)
                            contentValues3.put("bytes", chunk)
                            database.insert("event_payloads", null, contentValues3)
                            sequence++
                        }
                    }
                    // Each metadata entry becomes one event_metadata row. Keys and values are cast
                    // to String.
                    for (entry in Collections.unmodifiableMap(event.f).entries) {
                        val contentValues4 = ContentValues()
                        contentValues4.put("event_id", insert)
                        contentValues4.put("name", entry.key as String)
                        contentValues4.put("value", entry.value as String)
                        database.insert("event_metadata", null, contentValues4)
                    }
                    insert
                }
            }
            // Groups dropped-event counts by log source and builds the metrics report.
            else -> {
                val cursor = input as Cursor
                val defaultEncoding = SQLiteEventStore.k
                val eventStore = store as SQLiteEventStore
                val map = context as HashMap<String, ArrayList<DroppedEvents>>
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Codes outside 0..6 are logged and then counted as REASON_UNKNOWN.
                    var reason = DropReason.REASON_UNKNOWN
                    when (reasonCode) {
                        0 -> reason = DropReason.REASON_UNKNOWN
                        1 -> reason = DropReason.MESSAGE_TOO_OLD
                        2 -> reason = cacheFull
                        3 -> reason = DropReason.PAYLOAD_TOO_BIG
                        4 -> reason = DropReason.MAX_RETRIES_REACHED
                        5 -> reason = DropReason.INVALID_PAYLOD
                        6 -> reason = DropReason.SERVER_ERROR
                        else -> LogHelper.log(
                            reasonCode, "SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                    }
                    val count = cursor.getLong(2)
                    // The list for a log source is created the first time that source appears.
                    // Entries keep the cursor's row order.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, ArrayList())
                    }
                    map[logSource]!!.add(DroppedEvents(count, reason))
                }
                val metricsBuilder = results as MetricsBuilder
                for (entry in map.entries) {
                    val marker = SourceMetrics.marker
                    ArrayList<Any?>()
                    val key = entry.key
                    val unmodifiableList = Collections.unmodifiableList(entry.value)
                    val sourceMetrics = SourceMetrics(key, unmodifiableList)
                    (metricsBuilder.logSourceMetrics as ArrayList<SourceMetrics>).add(sourceMetrics)
                }
                val now = eventStore.g.getTime()
                val database = eventStore.b()
                // The read of last_metrics_upload_ms runs in a transaction. It is marked
                // successful only after the window is built, and it always ends in the finally
                // block.
                database.beginTransaction()
                val window = try {
                    val storeEncoding = SQLiteEventStore.k
                    val result = SQLiteEventStore.l(
                        database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                        TimeWindowReader(now)
                    ) as MetricsWindow
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metricsBuilder.timeWindow = window
                val databaseSize = eventStore.b().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.b().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val maxStorage = StoreDefaults.config.maxStorageBytes
                val storageUsage = StorageUsage(databaseSize, maxStorage)
                metricsBuilder.globalMetrics = GlobalStats(storageUsage)
                metricsBuilder.appNamespace = eventStore.j.get() as String
                // Each cast throws if the builder field was never set. All four fields are
                // assigned above.
                MetricsReport(
                    metricsBuilder.timeWindow as MetricsWindow,
                    Collections.unmodifiableList(metricsBuilder.logSourceMetrics as ArrayList<SourceMetrics>),
                    metricsBuilder.globalMetrics as GlobalStats,
                    metricsBuilder.appNamespace as String,
                )
            }
        }
    }

    // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Tags 4, 5, 6 and 10 have their own branches. Any other tag goes to the coroutine branch,
        // which expects an ExecutionContext, a LaunchMode and a CoroutineBlock.
        when (tag) {
            4 -> {
                val processor = primary as DefaultSurfaceProcessor
                val dynamicRange = secondary as DynamicRange
                val outputs = extra as Map<*, *>
                return DefaultSurfaceProcessor.i(processor, dynamicRange, outputs, completer)
            }
            5 -> {
                val processor = primary as DualSurfaceProcessor
                val dynamicRange = secondary as DynamicRange
                val outputs = extra as Map<*, *>
                return DualSurfaceProcessor.i(processor, dynamicRange, outputs, completer)
            }
            6 -> {
                val clientVersion = primary as ClientVersion
                val appContext = secondary as Context
                val cameraProvider = extra as CameraProvider
                return ExtensionsManager.a(clientVersion, appContext, cameraProvider, completer)
            }
            10 -> return ListenableFutureKt.d(
                primary as Executor,
                secondary as String,
                extra as Block,
                completer,
            )
            else -> return ListenableFutureKt.b(
                primary as ExecutionContext,
                secondary as LaunchMode,
                extra as CoroutineBlock,
                completer,
            )
        }
    }

    /**
     * The tag is ignored here. Primary must be a list, secondary a JobHandle and extra a G_2.
     */
    override fun cancel() {
        val job = secondary as JobHandle
        val ref = extra as G_2
        PairingRetrofitServerDelegate.cancelPending(primary as ArrayList<Any?>, job, ref)
    }

    // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupports: IntArray): List<Nothing> {
        val parameters = primary as DefaultTrackSelector.Parameters
        val firstText = secondary as String
        val secondText = extra as String
        return DefaultTrackSelector.f(parameters, firstText, secondText, rendererIndex, group, formatSupports) as List<Nothing>
    }

    /**
     * The event is stored through a tag-2 function. The upload is scheduled only after that call
     * returns, so a throw while storing means no upload is scheduled. A -1 result from a full
     * store still schedules one.
     */
    override fun execute(): Any? {
        val scheduler = primary as DefaultScheduler
        val eventStore = scheduler.d as SQLiteEventStore
        val transportContext = secondary as j_2
        val event = extra as com.google.android.datatransport.runtime.i
        val logTag = "TRuntime.".plus("SQLiteEventStore")
        // Level 3 is Log.DEBUG. The message string is built only when that level is enabled for
        // the tag.
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, "Storing event with priority=" + transportContext.c + ", name=" + event.a + " for destination " + transportContext.a)
        }
        (eventStore.d(EventStoreLibraryDispatcher(eventStore, event, transportContext, 2)) as Long).toLong()
        (scheduler.a as UploadScheduler).schedule(transportContext, 1, false)
        return null
    }

    // androidx.core.os.CancellationSignal.OnCancelListener
    override fun onCancel() {
        // Primary and extra are both Runnables and are passed in that order with the transition.
        val runnable = extra as Runnable
        FragmentTransitionSupport.a(primary as Runnable, secondary as Transition, runnable)
    }

    // com.google.android.gms.tasks.OnSuccessListener
    override fun onSuccess(data: Any?) {
        RolloutsStateSubscriptionsHandler.a(primary as RolloutsStateSubscriptionsHandler, secondary as Task<*>, extra as RolloutsStateSubscriber, data as ConfigContainer)
    }

    // com.google.android.gms.tasks.Continuation
    override fun then(task: Task<Any?>): Any? {
        // Tag 13 is the Crashlytics task path, 14 is the remote config path, and every other tag
        // is the realtime HTTP client path. Each one passes the finished task on with the captured
        // values.
        return when (tag) {
            13 -> {
                CrashlyticsTasks.a(primary as TaskCompletionSource<*>, secondary as AtomicBoolean, extra as CancellationTokenSource, task)
            }
            14 -> {
                FirebaseRemoteConfig.i(primary as FirebaseRemoteConfig, secondary as Task<*>, extra as Task<*>, task)
            }
            else -> {
                ConfigRealtimeHttpClient.b(primary as ConfigRealtimeHttpClient, secondary as Task<*>, extra as Task<*>, task)
            }
        }
    }
}
