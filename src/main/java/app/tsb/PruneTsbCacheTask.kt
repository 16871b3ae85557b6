package app.tsb

import kotlin.concurrent.withLock

/**
 * cutoffMs is used both as the delete cutoff and for the isConnectedToUnit check.
 */
class PruneTsbCacheTask(val cutoffMs: Long) {
  suspend fun run() {
    val dao = TsbRepository.getTsbDao()
    // Deletion runs inside a transaction.
    dao.deleteCachedStatuses(cutoffMs)
    // Re-publish the current connection state when the unit matches.
    if (TsbConnectionManager.isConnectedToUnit(cutoffMs)) {
      TsbConnectionManager.stateLock.withLock {
        TsbConnectionManager.connectedTsbState.value = TsbConnectionManager.connectedTsbState.value
      }
    }
  }
}
