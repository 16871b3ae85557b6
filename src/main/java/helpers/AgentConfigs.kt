package helpers

import app.filetransfer.AbstractTransferManager
import app.filetransfer.SyncHost
import app.polling.Clock
import app.polling.SystemClock

/** The configuration that DiveGdiProxy installed in the transfer helper. */
fun agentConfig(host: SyncHost): AbstractTransferManager = host.getConfiguration()

/**
 * Reads again whether uploads are allowed and keeps the answer in [config]: from the current
 * consent when [force] is set, else from the stored one. Returns whether the answer changed.
 */
suspend fun refreshShouldUpload(config: AbstractTransferManager, force: Boolean = false, clock: Clock = SystemClock): Boolean {
    val blocked = if (force) config.checkUploadBlocked() else config.isUploadBlocked()
    val allowed = !blocked
    val changed = config.uploadAllowed != allowed
    config.uploadAllowed = allowed
    return changed
}
