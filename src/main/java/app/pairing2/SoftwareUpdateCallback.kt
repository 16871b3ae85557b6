/*
 * Turns the result of a server software-update check into a WorkManager result. Both outcomes are
 * logged with the device ID and unit ID. onComplete then completes resultFuture with success, and
 * onFailure completes it with failure.
 */
package app.pairing2

import androidx.work.ListenableWorker
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.util.SoftwareUpdateChecker
import java.util.concurrent.CompletableFuture

class SoftwareUpdateCallback(
    private val deviceUniqueID: String,
    private val unitId: Long,
    private val resultFuture: CompletableFuture<ListenableWorker.Result>,
) : PairingServerDelegate.PairingServerCallback<String?> {

    /**
     * The result string is not read, so any reply, null included, counts as success.
     */
    override fun onComplete(result: String?) {
        SoftwareUpdateChecker.logger.info(
            "Successful check SW updates for ${deviceUniqueID}/${unitId}"
        )

        // Only the first complete call on the future has any effect; a later one returns false.
        resultFuture.complete(ListenableWorker.Result.success())
    }

    override fun onFailure(e: Throwable) {
        SoftwareUpdateChecker.logger.warn(
            "Failed check SW updates for ${deviceUniqueID}/${unitId}: ${e.message}"
        )

        resultFuture.complete(ListenableWorker.Result.failure())
    }

}
