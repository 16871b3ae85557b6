package core.platform.device.transfer.sync.status

import app.devicesync2.SyncProgress

/**
 * Hears a device sync's state changes and its progress.
 */
interface SyncListener {
    fun onSyncStatusChanged(status: SyncStatus)

    fun onSyncProgress(progress: SyncProgress)
}
