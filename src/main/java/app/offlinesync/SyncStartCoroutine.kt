/*
 * Runs a full offline sync in the upload's scope: a started broadcast, then the sync coroutine,
 * then a finished broadcast that reports the outcome.
 */
package app.offlinesync

import app.dive.util3.AppLogger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Returns as soon as the job is launched, not when the sync ends.
 */
public suspend fun OfflineSyncUpload.startSync(): Unit {
   this.scope.launch {
      supervisorScope {
         try {
            sendSyncStarted();
            coroutineScope { OfflineSyncCoroutine(this@startSync)(this) };
            sendSyncFinished(true);
         } catch (e: Exception) {
            AppLogger.error("OfflineSyncUpload", "Offline sync failed: " + e.message, null);
            sendSyncFinished(false);
         } finally {
            // Always release the scope and listener, whatever the outcome
            stop();
            AppLogger.d("OfflineSyncUpload", "Offline sync complete.");
         }
      }
   }
}
