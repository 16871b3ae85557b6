package app.devicesync2

import app.filetransfer3.BatchProgress
import app.filetransfer3.TransferState

/**
 * Sync progress of a device. A non-null [percent] takes precedence over the
 * value derived from [progress].
 */
data class SyncProgress(
    val progress: BatchProgress?,
    val softwareStatus: TransferState?,
    val percent: Float?,
) {
    /**
     * Null when neither percent nor progress is set.
     */
    fun resolvePercent(): Float? =
        percent ?: progress?.percent
}
