/*
 * Runs one offline sync pass for an OfflineSyncUpload. It first records lastSyncTime and starts a
 * watchdog in sync.scope, then returns early when upload is blocked or auto upload is off.
 * Otherwise it lists the pending files on the IO dispatcher, sums their sizes and handles each
 * file through sync.runWithContext with a type 0 OfflineUploadAction that reports progress.
 * lastSyncTime is refreshed after the listing and after each file, which keeps the watchdog from
 * cancelling an active sync.
 */
package app.offlinesync

import app.galmerel.DiveGdiProxy
import app.util8.ComposeHelpers
import app.dive.util3.AppLogger
import sync.SyncInitializer
import app.offlinesync.OfflineSyncUpload.State
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class OfflineSyncCoroutine(sync: OfflineSyncUpload) {
  val sync: OfflineSyncUpload = sync

  suspend operator fun invoke(scope: CoroutineScope) {
    sync.lastSyncTime = DateTime.now()
    // Watchdog: aborts the sync once it has been inactive for a minute, until it is finished.
    sync.scope.launch {
      // The first check comes after one minute. A null lastSyncTime counts as the epoch and is
      // therefore stale. For example, last activity at 10:00:00 and a check at 10:01:05 give
      // 10:01:00 < 10:01:05, so the sync is cancelled.
      delay(60000L)
      while (true) {
        ensureActive()
        val lastSyncTime = sync.lastSyncTime ?: DateTime(0L)
        if (lastSyncTime.plus(60000L) < DateTime.now()) {
          AppLogger.warn("OfflineSyncUpload", "Sync was inactive for an extended time, cancelling.", null)
          sync.sendSyncFinished(false)
          sync.stop()
        }
        // State is read under stateLock. The watchdog ends only once the state is Finished, and
        // otherwise checks again a minute later.
        val finished = sync.stateLock.withLock { sync.state == State.Finished }
        if (finished) {
          return@launch
        }
        delay(60000L)
      }
    }
    if (DiveGdiProxy.getConfiguration().isUploadBlocked()) {
      AppLogger.info("OfflineSyncUpload", "Upload permission not granted for offline sync.")
      return
    }
    if (!SyncInitializer.dataCallback.shouldAutoUpload(sync.deviceProfile)) {
      AppLogger.info("OfflineSyncUpload", "Auto upload is disabled for offline sync.")
      return
    }
    scope.ensureActive()
    // The callback-based listing is turned into a suspend call by a CompletableDeferred that
    // PendingFileListCallback completes. Any failure yields an empty list, so nothing is uploaded.
    val pendingFiles: List<PendingFile> = coroutineScope {
      try {
        withContext(Dispatchers.IO) {
          AppLogger.debug("OfflineSyncUpload", "Performing offline directory listing.")
          val listing = CompletableDeferred<List<PendingFile>>()
          sync.fileManager.listPendingUploads(sync.macAddress, OfflineSyncUpload.fileTypeIds, PendingFileListCallback(listing))
          listing.await()
        }
      } catch (e: Exception) {
        ComposeHelpers.logError("Failed to get offline upload files: ", e.message, "OfflineSyncUpload", null)
        emptyList()
      }
    }
    sync.lastSyncTime = DateTime.now()
    if (pendingFiles.isEmpty()) {
      return
    }
    var totalSize = 0L
    for (pendingFile in pendingFiles) {
      totalSize += pendingFile.fileSize
    }
    // acc holds the bytes of completed files. The type 0 action adds the current file's progress
    // to it.
    val acc = Ref.LongRef()
    for (pendingFile in pendingFiles) {
      scope.ensureActive()
      coroutineScope {
        try {
          // totalSize is passed in the antId slot and becomes the progress total. A failing file
          // is logged and skipped, and the loop continues.
          sync.runWithContext(pendingFile, OfflineUploadAction(sync, acc, totalSize, 0))
        } catch (e: Exception) {
          AppLogger.warn("OfflineSyncUpload", "Failed to read offline file, ignoring: " + e.message, null)
        } finally {
          sync.lastSyncTime = DateTime.now()
          // With sizes 100 and 50 (total 150), progress goes 100/150 and then 150/150. The cap
          // keeps the count from going past the total.
          acc.element = (acc.element + pendingFile.fileSize).coerceAtMost(totalSize)
          sync.sendTransferProgress(acc.element, totalSize)
        }
      }
    }
    if (acc.element < totalSize) {
      sync.sendTransferProgress(totalSize, totalSize)
    }
  }
}
