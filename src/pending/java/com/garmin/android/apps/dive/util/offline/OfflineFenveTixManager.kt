package com.garmin.android.apps.dive.util.offline

import app.dive.common.files.createWithParents
import app.dive.mobile.core.shared.database.entity.OfflineDive
import app.textinput.UserTextInput
import app.dive.mobile.core.shared.repository.UserTextInputStore
import app.dive.mobile.core.shared.sync.task.AutoRefreshTask
import app.dive.util3.AppLogger
import app.dive.mobile.core.shared.util.DiveSync
import app.dive.remote.UploadRepository
import app.dive.remote.model.type.UploadKind
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.devices.sync.AutoRefreshManager
import com.garmin.android.apps.dive.network.gcs.api.FeedQueryApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.FenveTixBroadcastReceiver
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Manages offline dive logs.
 */
object OfflineFenveTixManager {

    private const val MAX_UPLOAD_ATTEMPTS = 3

    private val diveDao = DiveDatabase.database().diveDao()

    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Single timer thread shared by all scheduled auto refreshes.
     */
    private val autoRefreshTimer by lazy { Timer("AutoRefresh") }

    /**
     * Resolves to "<filesDir>/OfflineFitFiles" using the platform separator.
     */
    private val fitFilesDir = listOf(
        DiveApp.instance.appContext().filesDir.toString(),
        "OfflineFitFiles"
    ).joinToString(File.separator)

    /**
     * Gets all stored dive details.
     */
    private val diveFlow = diveDao.observeAll().stateIn(scope + Dispatchers.IO, SharingStarted.Eagerly, emptyList())

    /**
     * Finds a dive detail by id.
     */
    suspend fun findDiveById(diveId: Long): OfflineDive? {
        return diveDao.findById(diveId)
    }

    /**
     * Finds a dive detail in the diveFlow StateFlow.
     */
    fun findDiveInCache(diveId: Long): OfflineDive? {
        // Can miss rows that the database already holds but the flow has not yet emitted.
        return diveFlow.value.firstOrNull { it.detail.id == diveId }
    }

    /**
     * Deletes a dive detail by id.
     */
    suspend fun deleteDiveDetail(diveId: Long) {
        findDiveById(diveId)?.also {
            diveDao.deleteById(diveId)
            // The file is removed only when a row with this id was found.
            deleteFitFile(it.id)
        }
    }

    private suspend fun deleteFitFileIfOrphaned(dive: OfflineDive) {
        val orphans = diveDao.countOrphans(dive.id, dive.modifiedTime)
        // The file is deleted only when countOrphans reports a positive count for this id and
        // modified time.
        if (orphans > 0) {
            deleteFitFile(dive.id)
        }
    }

    /**
     * Deletes all dive details stored in the offline database and the offline fit files.
     */
    suspend fun deleteAllDiveDetails() {
        // Rows are deleted first. A failure while removing the directory is only logged, not
        // thrown.
        diveDao.deleteAll()
        try {
            val offlineFilesDir = File(fitFilesDir)
            if (offlineFilesDir.exists()) {
                offlineFilesDir.deleteRecursively()
            }
        } catch (e: Exception) {
            AppLogger.warn("OfflineFenveTixManager", "Failed to delete offline fit dir.")
        }
    }

    /**
     * Inserts the given [OfflineDive] into the local database.
     */
    suspend fun updateDive(offlineDive: OfflineDive) {
        diveDao.update(offlineDive)
    }

    /**
     * Types of offline dives that can be inserted or updated.
     */
    enum class OfflineDiveState {
        CachedEdit,
        ManualCreation,
        SyncedActivity
    }

    /**
     * Inserts or updates the given [OfflineDive] into the local database.
     */
    suspend fun insertOrUpdateDiveDetail(
        original: DiveDetail?,
        detail: DiveDetail,
        diveState: OfflineDiveState,
        activityId: Long?,
    ): OfflineDive? {
        // Without an activity id, the start time in milliseconds becomes the key, e.g. a start
        // time of 1500 ms gives id 1500.
        val id = activityId ?: detail.startTime.millis
        val dive = findDiveById(id)
        if (dive == null) {
            return when (diveState) {
                OfflineDiveState.ManualCreation -> {
                    // Unlike the other states, no modified detail or modified time is set here.
                    val newOfflineDive = detail.toOfflineDive(diveState)
                    updateDive(newOfflineDive)
                    newOfflineDive
                }

                OfflineDiveState.CachedEdit,
                OfflineDiveState.SyncedActivity -> {
                    // Throws IllegalStateException when original is null, since these states build
                    // the row from the original detail.
                    checkNotNull(original) { "Cached or synced editing must have an original detail." }
                    val newOfflineDive = detail.toOfflineDive(diveState, original, id).copy(
                        modifiedDetail = detail,
                        modifiedTime = DateTime.now().millis
                    )
                    updateDive(newOfflineDive)
                    newOfflineDive
                }
            }
        } else {
            // An existing row keeps its original detail. Only the modified detail (via
            // withoutRecords) and the modified time change.
            updateDiveDetail(dive.id, DateTime.now().millis, detail.withoutRecords)
            // Re-read so the caller gets the row as stored after the update.
            return findDiveById(dive.id)
        }
    }

    /**
     * Is the offline dive upload enabled?
     */
    suspend fun isUploadEnabled(): Boolean {
        return UploadRepository.isAllowed(listOf(UploadKind.Upload))
    }

    suspend fun onUploadSuccess(
        offlineDive: OfflineDive,
        detailToUpload: DiveDetail
    ) {
        val diveToUpload = detailToUpload.asFeedDive
        // A failed store write is only logged, so the sync and text-input steps below still run.
        coroutineScope {
            try {
                FeedQueryApi.writeDiveToStore(diveToUpload)
            } catch (e: Exception) {
                AppLogger.warn("OfflineFenveTixManager", "Failed to update dive store: ${e.message}")
            }
        }
        DiveSync.updateCachedDetail(offlineDive.originalDetail, detailToUpload)
        DiveSync.syncDetail(DiveApp.instance.appContext(), detailToUpload)
        detailToUpload.location.location?.let { newLocationName ->
            UserTextInputStore.add(
                UserTextInput(
                    System.currentTimeMillis(),
                    newLocationName,
                    UserTextInputType.LocationName
                )
            )
        }
        detailToUpload.buddies.forEach { newBuddyName ->
            UserTextInputStore.add(
                UserTextInput(
                    System.currentTimeMillis(),
                    newBuddyName,
                    UserTextInputType.BuddyName,
                )
            )
        }
        // An original detail without an id gets a delayed refresh instead of an update
        // notification.
        if (offlineDive.originalDetail.id == null) {
            // Cancels any earlier scheduled task so only the newest refresh is pending.
            AutoRefreshManager.refreshTimer?.cancel()
            AutoRefreshManager.refreshTimer = null

            autoRefreshTimer.also {
                val refreshTask = AutoRefreshTask()
                // Runs the refresh once after 3000 ms (3 seconds).
                it.schedule(refreshTask, 3000L)
                AutoRefreshManager.refreshTimer = refreshTask
            }
        } else {
            FenveTixBroadcastReceiver.notifyDiveUpdated(offlineDive.originalDetail, detailToUpload)
        }
    }

    /**
     * Reverts all changes to the given [DiveDetail].
     */
    suspend fun revertChanges(diveId: Long): OfflineDive? {
        // Passing null for both time and detail clears the edit, leaving the original detail.
        updateDiveDetail(diveId, null, null)
        return findDiveById(diveId)
    }

    /**
     * Updates a [DiveDetail] in the table.
     */
    suspend fun updateDiveDetail(diveId: Long, modifiedTime: Long?, fenveTix: DiveDetail?) {
        diveDao.updateDetail(diveId, modifiedTime, fenveTix)
    }

    /**
     * Stores the given dive in the database and, when it has device info, its fit data on disk.
     */
    suspend fun saveFitFile(dive: OfflineDive, fitData: ByteArray) {
        withContext(Dispatchers.IO) {
            val fitFile = getFitFile(dive.id)
            // A row with the same id means nothing is stored, including the fit bytes.
            if (findDiveById(dive.id) != null) {
                AppLogger.debug("OfflineFenveTixManager", "Found already known fit file, ignoring.")
                return@withContext
            }

            AppLogger.debug("OfflineFenveTixManager", "Adding offline fit file to db")
            try {
                updateDive(dive)

                // Fit bytes are written only when the original detail has device info; otherwise
                // they are discarded.
                if (dive.originalDetail.deviceInfo != null) {
                    fitFile.createWithParents(true)
                    FileOutputStream(fitFile).use { fileOutputStream ->
                        fileOutputStream.write(fitData)
                    }
                }
            } catch (e: Exception) {
                AppLogger.warn("OfflineFenveTixManager", "Failed to save offline fit file: ${e.message}")

                // Remove the partially written fit file.
                coroutineScope {
                    try {
                        if (fitFile.exists()) {
                            fitFile.delete()
                        }
                    } catch (deleteException: Exception) {
                        AppLogger.warn("OfflineFenveTixManager", "Failed to delete fit file.")
                    }
                }
                // Rethrown after cleanup so the caller still sees the failure.
                throw e
            }
        }
    }

    /**
     * Returns the file for a given dive.
     */
    fun getFitFile(diveId: Long): File {
        // For example, id 42 maps to "<fitFilesDir>/42.fit".
        return File("${fitFilesDir}${File.separator}$diveId.fit")
    }

    /**
     * Deletes a given fit file.
     */
    fun deleteFitFile(diveId: Long) {
        val fitFile = getFitFile(diveId = diveId)
        if (fitFile.exists()) {
            try {
                fitFile.delete()
            } catch (e: Exception) {
                AppLogger.warn("OfflineFenveTixManager", "Failed to delete fit file: ${e.message}")
            }
        }
    }

    /**
     * The lock used for fit file operations.
     */
    private val fitLock = ReentrantLock()

    /**
     * Uploads that are pending, by dive id.
     */
    private val pendingUploads = mutableMapOf<Long, Deferred<Boolean>>()

    /**
     * Uploads a dive log for the given dive id.
     *
     * Returns true when there is no such dive, false when its upload attempts are used up and [force] is not set,
     * otherwise the upload result.
     */
    suspend fun uploadFenveTix(diveId: Long, force: Boolean): Boolean {
        // A dive that no longer exists counts as success.
        val dive = findDiveById(diveId) ?: return true

        // With force set, the attempt limit is ignored. For example, a dive with 3 attempts is
        // uploaded only when forced.
        if (force || dive.uploadAttempts < MAX_UPLOAD_ATTEMPTS) {
            return uploadDives(listOf(dive))
        }
        return false
    }

    /**
     * Uploads pending offline dives that were not uploaded.
     */
    suspend fun uploadPendingDives(): Boolean {
        // Reads the cached StateFlow value, not the database. Before the first emission this is
        // the empty initial list, which makes the call return true without uploading anything.
        val pendingDives = diveFlow.value.filter {
            it.uploadAttempts < MAX_UPLOAD_ATTEMPTS
        }
        return uploadDives(pendingDives)
    }

    /**
     * Uploads the given dives, returning true when every upload succeeded.
     */
    private suspend fun uploadDives(dives: List<OfflineDive>): Boolean = supervisorScope {
        // all() stops at the first upload that returns false, so later dives in the list are not
        // attempted; an empty list yields true.
        dives.all { dive -> OfflineDiveUploader.upload(dive) }
    }
}
