/*
 * Runs the update check for the device record inside coroutineScope, so run suspends until the
 * check finishes, and any failure cancels the scope and propagates to the caller.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckViewModel
import com.garmin.android.apps.dive.ui.profile.devices.software.UpdateCheckCoroutine
import kotlinx.coroutines.coroutineScope

class SoftwareCheckCoroutine(
    val deviceRecord: com.garmin.android.apps.dive.database.dto.DeviceRecord,
    val viewModel: SoftwareCheckViewModel
) {
    suspend fun run() {
        coroutineScope {
            UpdateCheckCoroutine(deviceRecord, viewModel).run()
        }
    }
}
