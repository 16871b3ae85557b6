/*
 * Runs autoUpdateAirIntegrated on the receiver gear inside its own coroutineScope, so this call
 * returns only after that work and any children finish.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import kotlinx.coroutines.coroutineScope

suspend fun Gear.autoUpdateAirIntegratedLauncher(activity: EditGearActivity) =
    coroutineScope { autoUpdateAirIntegrated(this@autoUpdateAirIntegratedLauncher, activity) }
