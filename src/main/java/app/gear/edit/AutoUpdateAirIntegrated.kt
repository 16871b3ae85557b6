/*
 * Checks off the main thread whether the gear's device has air integration, stores the answer in a
 * copy of its dive computer field, and switches the edit screen to the air-integrated layout; any
 * exception is only logged.
 */
package app.gear.edit

import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun autoUpdateAirIntegrated(gear: Gear, activity: EditGearActivity) {
    try {
        val auto = withContext(Dispatchers.Default) {
            fetchDeviceVersion(gear)
        }
        // The copy is made only when the field is a DiveComputerField; otherwise updateGearField
        // receives null.
        val updatedGear = gear.updateGearField((gear.field as? DiveComputerField)?.copy(airIntegrated = auto))
        activity.showAllFields = false
        activity.updateGearDefaultClass(updatedGear, AirIntegratedDiveComputer::class.java)
    } catch (e: Exception) {
        ComposeHelpers.logError("Failed to auto-update isAirIntegrated device capability: ", e.message, "EditGearActivity", null)
    }
}
