/*
 * Reads whether device data sync is enabled. It prefers the remote value, falls back to the stored
 * sync_device_data preference, and gives false when that key is absent.
 */
package app.background

import app.consent2.ConsentRepository
import app.dive.util3.AppLogger
import org.joda.time.DateTime
import kotlin.coroutines.cancellation.CancellationException

class SyncIndicatorRefresher {
    suspend fun refresh(): Boolean {
        return try {
            val fetchSyncEnabled = ConsentRepository.fetchSyncEnabled()
            val syncEnabled = fetchSyncEnabled
                ?: (ConsentRepository.consentPrefs.preferences.contains("sync_device_data") && ConsentRepository.consentPrefs.preferences.getBoolean(
                    "sync_device_data",
                    true
                ))
                ?: false
            // The sync time is recorded only when the read succeeds.
            SyncHelper.lastSyncTime = DateTime.now()
            syncEnabled
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; other failures are logged and
            // report false.
            throw e
        } catch (e: Exception) {
            AppLogger.warn2("SyncIndicatorManager", "Failed to refresh device sync indicator.", e)
            false
        }
    }
}
