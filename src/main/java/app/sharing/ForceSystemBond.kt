/*
 * Checks whether a system bond may be requested for one shared device. If it may, it starts the
 * request asynchronously on the manager's scope and answers true once the request is queued. Each
 * refusal or failure is logged and answered with false, so callers learn only whether the request
 * was started, not whether bonding succeeded.
 */
package app.sharing

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import devicedata.SharedDeviceDraft
import app.background.ForegroundTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForceSystemBond(
    private val delegate: SharedDeviceManager,
    private val deviceInfo: SharedDeviceInfo,
    private val inBackground: Boolean
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (!deviceInfo.isPaired()) {
            SharedDeviceManager.logger.error("cannot create system bond without mac address")
            return false
        }
        if (!delegate.dataSource.enabled) {
            SharedDeviceManager.logger.warn("shouldMonitorBondChanges=false, cannot attempt to create system bond")
            return false
        }
        // The foreground check applies only when the constructor flag is false; when that flag is
        // true, this local is always false and the check is skipped.
        val inBackground =
            ForegroundTracker.getInstance().isInBackground && !this.inBackground
        if (inBackground) {
            SharedDeviceManager.logger.warn(
                "isAppInBackground=true, cannot attempt to create system bond for " +
                        deviceInfo.macAddress
            )
            return false
        }
        return try {
            val updatedInfo = SharedDeviceDraft(deviceInfo).apply {
                this.paired = this@ForceSystemBond.inBackground
            }.toSharedDeviceInfo()
            // createBond runs later on the main thread, so its exceptions are not caught by the
            // catch below.
            delegate.scope.launch(Dispatchers.Main) {
                delegate.createBond(updatedInfo)
            }
            true
        } catch (e: Exception) {
            SharedDeviceManager.logger.warn(
                "failed when notifying app about missing system bond for " +
                        "${deviceInfo.macAddress} ${e.message}"
            )
            false
        }
    }
}
