/*
 * Loads the gear list and then the device list on the IO dispatcher, and shows a device
 * confirmation prompt with the result back on the caller's context. Both loaders are process-wide
 * singletons that are created lazily under a class lock the first time this runs. Cancellation is
 * passed on unchanged. Any other failure, in either loading or showing, is logged and answered by
 * calling onConfirm directly, so the caller's flow still goes on without the prompt.
 */
package app.gear.edit

import app.dive.util3.AppLogger
import app.dive.util3.DiveDevicesListLoader
import app.dive.util3.GearListRepository
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun EditGearActivity.garminDevicePromptCoroutine(
    onConfirm: SwitchCallable,
) {
    coroutineScope {
        try {
            // Load the gear list, then the devices for it
            val gearTypeDevices = withContext(Dispatchers.IO) {
                // Double-checked creation: the re-check inside the class lock stops two IO threads
                // that both saw null from each creating a repository.
                if (GearListRepository.instance == null) {
                    synchronized(GearListRepository::class.java) {
                        if (GearListRepository.instance == null) {
                            GearListRepository.instance = GearListRepository()
                        }
                    }
                }
                // The gear list loaded here is the input for the device lookup below, so the two
                // loads must stay in this order.
                val gearTypes =
                    GearListRepository.instance!!.loadGearList(GearFilter(), useCache = false)
                // Same double-checked pattern as above, for the device loader singleton.
                if (DiveDevicesListLoader.instance == null) {
                    synchronized(DiveDevicesListLoader::class.java) {
                        if (DiveDevicesListLoader.instance == null) {
                            DiveDevicesListLoader.instance = DiveDevicesListLoader()
                        }
                    }
                }
                val devices = DiveDevicesListLoader.instance!!.loadDevices(
                    gearTypes,
                    forceRefresh = true,
                )
                // The device list becomes the value of withContext, so the prompt below runs on
                // the dispatcher the caller suspended on, not on IO.
                return@withContext devices
            }
            // Show a prompt for confirmation
            showDeviceConfirmation(
                gearTypeDevices,
                SwitchLambda(this, this@garminDevicePromptCoroutine, onConfirm),
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation propagating; otherwise the general catch below would
            // log it and call onConfirm for work that was cancelled.
            throw e
        } catch (e: Exception) {
            AppLogger.warn(
                TAG,
                "Failed to prompt to add garmin device as gear: ${e.message}",
                null,
            )
            // Fallback after a logged failure: onConfirm is still invoked, so the caller continues
            // exactly as it does from the prompt's confirm path.
            onConfirm()
        }
    }
}

private const val TAG: String = "EditGearActivity"
