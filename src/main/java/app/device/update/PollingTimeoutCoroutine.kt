/*
 * Waits 30 seconds and then reports a failed update result to the view model. Cancelling the
 * coroutine during the delay skips that report.
 */
package app.device.update

import app.filetransfer3.OperationResult
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class PollingTimeoutCoroutine(
    val viewModel: BleUpdateViewModel
) {
    suspend fun run() {
        val timeout = 30.seconds
        delay(timeout)
        viewModel.handleUpdateResult(true, OperationResult.FAILURE)
    }
}
