package helpers

import app.filetransfer.TransferHelper
import app.polling.Clock
import app.polling.SystemClock
import config.AgentConfig

/** The configuration that DiveGdiProxy installed in the helper. */
fun agentConfig(helper: TransferHelper): AgentConfig = helper.getConfiguration() as AgentConfig

/**
 * Reads again whether uploads are allowed and keeps the answer in [config]: from the current
 * consent when [force] is set, else from the stored one. Returns whether the answer changed.
 */
suspend fun refreshShouldUpload(config: AgentConfig, force: Boolean = false, clock: Clock = SystemClock): Boolean {
    val blocked = if (force) config.checkUploadBlocked() else config.isUploadBlocked()
    val allowed = !blocked
    val changed = config.uploadAllowed != allowed
    config.uploadAllowed = allowed
    return changed
}
