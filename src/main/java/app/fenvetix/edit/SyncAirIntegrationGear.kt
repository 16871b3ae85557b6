/*
 * Checks each device for air integration capability and turns each device into a gear that carries
 * the result. It then merges those gears into the view model's pendingGears. All suspending
 * lookups finish before viewModel.lock is taken, so the lock is held only while the list is
 * edited.
 */
package app.fenvetix.edit

import app.dive.util3.AirIntegrationChecker
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import kotlin.concurrent.withLock
import kotlin.coroutines.cancellation.CancellationException

internal class SyncAirIntegrationGear(
    private val devices: ArrayList<DiveDeviceInfo>,
    private val viewModel: EditFenveTixViewModel,
) {
    suspend fun run() {
        val updatedGears = ArrayList<Gear>()
        for (device in devices) {
            var hasAirIntegration = false
            // A failed lookup is logged and leaves the flag false. CancellationException is
            // rethrown so that cancellation still stops the loop.
            try {
                hasAirIntegration = AirIntegrationChecker.hasAirIntegrationCapability(device.deviceVersionPk)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                AppLogger.warn2(
                    viewModel.tag,
                    "Failed to get Air Integration Status: ${e.message}",
                    null,
                )
            } finally {
                // The gear is recorded even when the status lookup fails
                val gear = device.toGear()
                // The finally block also runs when cancellation is rethrown, but run then exits,
                // so pendingGears never receives the gears collected so far. When the field is not
                // a DiveComputerField, updateGearField receives null.
                updatedGears.add(gear.updateGearField((gear.field as? DiveComputerField)?.copy(hasAirIntegration)))
            }
        }
        viewModel.lock.withLock {
            updatedGears.forEach { gear ->
                // Look only at gear that's the same device. On match, delete the existing entry.
                viewModel.pendingGears.firstOrNull { it.serialNumber != null && it.serialNumber == gear.serialNumber }?.let {
                    viewModel.pendingGears.remove(it)
                }
                // Update the gears list with new gear
                viewModel.pendingGears.add(gear)
            }
        }
    }
}
