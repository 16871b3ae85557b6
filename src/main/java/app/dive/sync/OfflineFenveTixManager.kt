/*
 * Keeps dives that are created or edited offline in the offline_dive_detail table, with their FIT
 * files under an OfflineFitFiles folder in the app's files directory and their dive records in
 * RecordsCacheUtil. offlineDives is a StateFlow over that table that starts at once, and many
 * methods read its current value without waiting. Writes go through Room's performSuspending, and
 * Room then re-emits the table into offlineDives. saveDetailEdit inserts a row or updates its
 * edited detail through persistAndCache. The removal paths delete the row and its FIT file, then
 * fetch the dive's records again, and uploads pass the chosen rows to PendingUploadBatch.
 */
package app.dive.sync

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.adapters.AppHelpers
import app.devicesync2.DiveListRefresher
import app.badges.BadgeShadowDrawer
import app.database3.DaoAction
import app.database3.DatabaseQuery
import com.garmin.android.apps.dive.database.DiveDatabase
import app.device2.OfflineDiveDetailRecord
import dive.records.CachedDiveRecord
import app.onboarding4.DispatchFunction
import app.database.queries.FenveTixActions
import app.database.queries.SqlQueryAction
import app.tsb.password.EditedDetailUpdate
import app.dive.util3.AppLogger
import app.dive.util3.CrashReporter
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import consent.repository.ConsentTypeId
import consent2.ConsentFlags
import consent2.ConsentStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.io.File
import java.util.concurrent.locks.ReentrantLock

object OfflineFenveTixManager : FenveTixActions {
    /**
     * Types of offline dives that can be inserted or updated. Serializable, as the Java readers of
     * saved edit states ask its companion for the serializer.
     */
    @kotlinx.serialization.Serializable
    enum class OfflineDiveState {
        CachedEdit,
        ManualCreation,
        SyncedActivity
    }

    val lock = ReentrantLock()
    val pendingDives = mutableMapOf<Long, Deferred<Boolean>>()

    /**
     * The folder sits directly in the app's files directory, and fitFileFor and clearOfflineCache
     * both build their paths from it.
     */
    val offlineFitDir = AppHelpers.getAppContext().filesDir.toString() + File.separator + "OfflineFitFiles"

    /**
     * SupervisorJob keeps one failed child, such as a delete task or a delayed refresh, from
     * cancelling the scope and its other children; with no dispatcher given, launches run on
     * Dispatchers.Default.
     */
    val scope = CoroutineScope(SupervisorJob())
    val dao = DiveDatabase.getInstance().getDiveDeviceDao()

    /**
     * Room re-runs the query whenever offline_dive_detail is invalidated; Eagerly starts
     * collecting when the object is first used, and the initial emptyList means readers of value
     * see no dives until the first query finishes.
     */
    val offlineDives: StateFlow<List<OfflineDiveDetailRecord>> = createFlow(
        dao.database,
        false,
        arrayOf("offline_dive_detail"),
        @Suppress("UNCHECKED_CAST")
        (DispatchFunction(dao, 17) as (SQLiteConnection) -> List<OfflineDiveDetailRecord>)
    ).stateIn(
        scope + Dispatchers.IO,
        SharingStarted.Eagerly,
        emptyList()
    )

    override suspend fun request() {
        clearOfflineCache()
    }

    override fun applyDives(dives: List<IFenveTix>, shouldSync: Boolean) {}

    /**
     * Matches on originalDetail.id, while findRecord matches on cloneDetail().id; the deletion
     * runs later in scope, and nothing happens if the current snapshot lacks the dive.
     */
    override fun removeDive(diveId: Long) {
        val record = offlineDives.value.firstOrNull { it.originalDetail.id == diveId }
        if (record != null) {
            scope.launch { DeleteFitEntryTask(record)() }
        }
    }

    /**
     * The lookup key is activityId or, without one, the edited start time in millis. With no row,
     * ManualCreation inserts the converted edit and other states insert an offline copy of the
     * original. An existing row instead gets its edited detail replaced and is then read back.
     */
    suspend fun saveDetailEdit(
            original: DiveDetail?,
            editedDetail: DiveDetail,
            state: OfflineDiveState,
            activityId: Long?
    ): OfflineDiveDetailRecord? {
        val localId = activityId ?: editedDetail.startTime.millis
        val record = findRecordById(localId)
        // The edit's records win; the original's records are the fallback, so an edit without
        // records keeps the ones already known.
        val records: DiveRecords? = editedDetail.getRecords() ?: original?.getRecords()
        if (record == null) {
            if (state == OfflineDiveState.ManualCreation) {
                val newRecord = editedDetail.toOfflineDive(state)
                insertRecord(newRecord, records)
                return newRecord
            }
            // ManualCreation has already returned by now, so the state part is always false and
            // the throw happens exactly when original is null.
            if ((state != OfflineDiveState.CachedEdit &&
                        state != OfflineDiveState.SyncedActivity) || original == null
            ) {
                throw IllegalStateException("Cached or synced editing must have an original detail.")
            }
            val detailRecord = editedDetail.toOfflineDive(state, original, localId)
            val withoutRecords = editedDetail.withoutRecords
            val lastEditedTimestamp = DateTime.now().millis
            // Records are cached separately, so the stored detail is kept without them
            val detailCopy = detailRecord.copy(editedDetail = withoutRecords, lastEditedTimestamp = lastEditedTimestamp)
            insertRecord(detailCopy, records)
            return detailCopy
        }
        val timestamp = DateTime.now().millis
        // The update is keyed by the row's createdTimestamp rather than localId, with now as the
        // modified time.
        persistAndCache(record.createdTimestamp, timestamp, editedDetail)
        return findRecordById(record.createdTimestamp)
    }

    override fun updateDetail(dive: DiveDetail) {}

    override fun setPrivacy(diveId: Long, privacyType: EditPrivacyFragment.PrivacyTypeKey) {}

    /** Dives can be logged offline only while the upload consent is granted. */
    suspend fun isOfflineModeEnabled(): Boolean = !isUploadConsentNotRequired()

    private var pendingRefresh: Job? = null

    /** Schedules a dive list refresh; an earlier scheduled one is cancelled, so only the newest is pending. */
    fun runDelayed(delayMillis: Long) {
        pendingRefresh?.cancel()
        pendingRefresh = scope.launch { refreshAfterDelay(delayMillis) }
    }

    /** Waits [delayMillis], then refreshes the dive list from the server. */
    suspend fun refreshAfterDelay(delayMillis: Long) {
        // delay is cancellable, so a runDelayed call made during the wait stops this refresh
        // before it happens.
        delay(delayMillis)
        DiveListRefresher().refresh()
    }

    /**
     * Reads only the current snapshot, so it returns null before the first emission or for rows
     * not yet re-emitted after a write.
     */
    fun findRecord(diveId: Long): OfflineDiveDetailRecord? =
        offlineDives.value.firstOrNull { it.cloneDetail().id == diveId }

    /** The cached copy of the dive with [diveId], as the dive cache currently holds it. */
    fun getCachedDive(diveId: Long): CachedDiveRecord? =
        FenveTixCache.cachedDives.value.firstOrNull { it.diveId == diveId }

    /** Reads the cached copy of the dive with [diveId] from the database. */
    suspend fun loadDive(diveId: Long): CachedDiveRecord? = FenveTixCache.getDive(diveId)

    /**
     * Returns true when the upload consent rule is missing, after logging a warning, or when the
     * rule is not granted; it returns false only for a present, granted rule.
     */
    fun isUploadConsentNotRequired(): Boolean {
        val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
        @Suppress("UNCHECKED_CAST")
        val rule = (ConsentStateMap.consentStates as Map<ConsentTypeId, ConsentFlags>)[consentType]
        val granted = if (rule != null) {
            rule.isGranted()
        } else {
            AppLogger.warn2("ConsentRuleManager", "No $consentType rule", null)
            false
        }
        return !granted
    }

    /**
     * Passes both timestamps to the delete, and the FIT file and records cleanup below runs only
     * if at least one row was deleted.
     */
    suspend fun purgeRecord(record: OfflineDiveDetailRecord) {
        val rowsDeleted = performSuspending(
            dao.database,
            false,
            true,
            RoomQueryLambda(record.createdTimestamp, record.lastEditedTimestamp, 8)
        ) as Int
        if (rowsDeleted > 0) {
            val createdTimestamp = record.createdTimestamp
            deleteFitFile(createdTimestamp)
            val startTimerTimestamp = record.effectiveDetail().startTimerTimestamp
            if (startTimerTimestamp != null) {
                val activityId = startTimerTimestamp.toLong()
                // The records are fetched again for the activity id taken from the start timer
                // timestamp, so the cache stops holding the removed offline copy's records.
                RecordsCacheUtil.prefetchRecords(activityId)
            }
        }
    }

    /**
     * The row is inserted first, and records are saved only when the dive has a start timer
     * timestamp and records were given.
     */
    suspend fun insertRecord(record: OfflineDiveDetailRecord, diveRecord: DiveRecords?) {
        performSuspending(dao.database, false, true, DaoAction(dao, record, 0))
        val startTimerTimestamp = record.effectiveDetail().startTimerTimestamp
        if (startTimerTimestamp != null) {
            val activityId = startTimerTimestamp.toLong()
            if (diveRecord == null) {
                return
            }
            RecordsCacheUtil.saveRecords(diveRecord, activityId)
        }
    }

    /**
     * Only a thrown exception is logged, and it is then swallowed, so callers continue their
     * cleanup either way.
     */
    fun deleteFitFile(createdTimestamp: Long) {
        val file = fitFileFor(createdTimestamp)
        if (file.exists()) {
            try {
                file.delete()
            } catch (error: Exception) {
                ComposeHelpers.logError("Failed to delete fit file: ", error.message, "OfflineFenveTixManager", null)
            }
        }
    }

    suspend fun saveFitFile(
        record: OfflineDiveDetailRecord,
        records: DiveRecords?,
        fitBytes: ByteArray
    ) {
        // The saver runs on the IO dispatcher, and this call suspends until it finishes.
        withContext(Dispatchers.IO) { OfflineFenveTixSaver(record, records, fitBytes)() }
    }

    /**
     * Runs read-only and outside a transaction; it returns null when no row has this key.
     */
    suspend fun findRecordById(diveId: Long): OfflineDiveDetailRecord? =
        performSuspending(dao.database, true, false, RoomQueryLambda(diveId, dao, 7)) as OfflineDiveDetailRecord?

    suspend fun firstRecords(count: Int): List<OfflineDiveDetailRecord>? {
        val records = createFlow(
            dao.database,
            false,
            arrayOf("offline_dive_detail"),
            @Suppress("UNCHECKED_CAST")
            (DispatchFunction(dao, 17) as (SQLiteConnection) -> List<OfflineDiveDetailRecord>)
        ).firstOrNull()
        return records?.take(count)
    }

    /**
     * A missing row yields true, and a blocked row yields false unless forceRetry is set;
     * otherwise the single row is uploaded, and coroutineScope waits for the batch's child work.
     */
    suspend fun enqueueUpload(activityId: Long, forceRetry: Boolean): Any? {
        val record = findRecordById(activityId) ?: return true
        if (!forceRetry && record.isUploadBlocked) {
            return false
        }
        val uploadBatch = listOf(record)
        return coroutineScope { PendingUploadBatch(this, uploadBatch).run() }
    }

    suspend fun forceEnqueueUpload(activityId: Long): Any? = enqueueUpload(activityId, true)

    /** Uploads the offline dives that wait for an upload and are not blocked. */
    suspend fun uploadPendingDives(): Boolean {
        // Filters the current snapshot, so rows not yet emitted are not uploaded in this pass.
        val pending = offlineDives.value.filterNot { it.isUploadBlocked }
        return coroutineScope { PendingUploadBatch(this, pending).run() }
    }

    /**
     * Writes a null edited detail and modified timestamp for the row, as revertOfflineDive does,
     * then reads the row back.
     */
    suspend fun prefetchAndFind(sessionTimestamp: Long): OfflineDiveDetailRecord? {
        persistAndCache(sessionTimestamp, null, null)
        return findRecordById(sessionTimestamp)
    }

    /**
     * Sends the record's original detail with the new detail, then the user inputs and the saved
     * dive, to the crash reporter.
     */
    suspend fun reportUploadFailure(record: OfflineDiveDetailRecord, detail: DiveDetail) {
        CrashReporter.notifyTagChanges(record.originalDetail, detail)
        AppHelpers.getAppContext()
        CrashReporter.recordUserInputs(detail)
        CrashReporter.logDiveSaved(detail)
    }

    /**
     * Same cleanup as purgeRecord, but after a read that finds the row, it runs whether or not the
     * delete removed anything.
     */
    suspend fun removeRecordById(diveId: Long) {
        val record = performSuspending(
            dao.database,
            true,
            false,
            RoomQueryLambda(diveId, dao, 7)
        ) as OfflineDiveDetailRecord? ?: return
        performSuspending(dao.database, false, true, BadgeShadowDrawer(diveId, 25))
        val createdTimestamp = record.createdTimestamp
        deleteFitFile(createdTimestamp)
        val startTimerTimestamp = record.effectiveDetail().startTimerTimestamp
        if (startTimerTimestamp != null) {
            val activityId = startTimerTimestamp.toLong()
            RecordsCacheUtil.prefetchRecords(activityId)
        }
    }

    /** Drops the cached edit of a server dive, so the server's version is shown again. */
    suspend fun revertCachedEdit(diveId: Long) {
        removeRecordById(diveId)
    }

    /** Clears the edits of an offline dive, so its original detail is used again. */
    suspend fun revertOfflineDive(diveId: Long) {
        val record = findRecordById(diveId) ?: return
        persistAndCache(record.createdTimestamp, null, null)
    }

    /**
     * The row update always runs, even with a null detail. Records are stripped because they are
     * cached apart from the row. With a detail whose start timer is 42 and no records, the update
     * is followed by prefetchRecords(42).
     */
    suspend fun persistAndCache(
        sessionTimestamp: Long,
        modifiedTimestamp: Long?,
        detail: DiveDetail?
    ) {
        val detailWithoutRecords = detail?.withoutRecords
        performSuspending(
            dao.database,
            false,
            true,
            EditedDetailUpdate(dao, detailWithoutRecords, modifiedTimestamp, sessionTimestamp)
        )

        detail ?: return
        val startTimerTimestamp = detail.startTimerTimestamp ?: return
        val activityId = startTimerTimestamp.toLong()
        val diveRecords = detail.getRecords()
        if (diveRecords != null) {
            RecordsCacheUtil.saveRecords(diveRecords, activityId)
        } else {
            RecordsCacheUtil.prefetchRecords(activityId)
        }
    }

    /** Gives every offline dive three upload failures, so each one shows its upload error. */
    suspend fun setAllFailureCountsToDisplayErrors() {
        // Each row gets its own transaction, and only rows already in the snapshot are changed.
        for (record in offlineDives.value) {
            dao.performInTransaction(record.createdTimestamp, DatabaseQuery.CompleteManualBlocked)
        }
    }

    /** Blocks the upload of every offline dive (three failures and upload disabled). */
    suspend fun disableUploadForAll() {
        // Each row gets its own transaction, and only rows already in the snapshot are changed.
        for (record in offlineDives.value) {
            dao.performInTransaction(record.createdTimestamp, DatabaseQuery.CompleteManualRevoked)
        }
    }

    /**
     * Empties the offline table, deletes the FIT folder and then starts clearing the records
     * folder. The records step is launched and not awaited, so it may still be running after this
     * returns. A failed folder delete is only logged.
     */
    suspend fun clearOfflineCache() {
        performSuspending(dao.database, false, true, SqlQueryAction(29))
        try {
            val offlineDir = File(offlineFitDir)
            if (offlineDir.exists()) {
                offlineDir.deleteRecursively()
            }
        } catch (error: Exception) {
            AppLogger.warn2("OfflineFenveTixManager", "Failed to delete offline fit dir.", null)
        }
        val context = AppHelpers.getAppContext()
        @Suppress("UNCHECKED_CAST")
        RecordsCacheUtil.recordsScope.launch(block = ClearRecordsDirCoroutine(context, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * For a createdTimestamp of 1234, the result is offlineFitDir followed by the separator and
     * 1234.fit.
     */
    fun fitFileFor(createdTimestamp: Long): File {
        val separator = File.separator
        val filePath = "$offlineFitDir$separator$createdTimestamp.fit"
        return File(filePath)
    }
}
