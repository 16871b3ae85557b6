/*
 * Loads full records for the primary training and wearable devices named in the status flow, then
 * publishes them as a map keyed by device id along with a new sync time. It reads statusFlow, so
 * the status must be loaded first; with no status both ids are null, and an empty map is
 * published.
 */
package app.valmerel

import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceDTO
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import org.joda.time.DateTime

suspend fun deviceFetch(viewModel: ValmeRelViewModel) {
    val registeredDevices = viewModel.statusFlow.value?.result
    val trainingUnitId = registeredDevices?.primaryTrainingDevice?.unitId
    val wearableUnitId = registeredDevices?.primaryWearableDevice?.unitId

    try {
        // Both requests are obtained before either is awaited, and a null unit id skips its
        // request.
        val primaryTraining =
            trainingUnitId?.let {
                GcDeviceApi.getUserDevice(it)
            }
        val primaryWearable =
            wearableUnitId?.let {
                GcDeviceApi.getUserDevice(it)
            }
        // Records without an id are dropped; if both records share an id, the wearable one
        // replaces the training one.
        val currentMap = mutableMapOf<Long, UserDeviceDTO>()
        primaryTraining?.await()?.also { userDeviceDTO: UserDeviceDTO ->
            userDeviceDTO.id?.toLong()?.let { id ->
                currentMap[id] = userDeviceDTO
            }
        }
        primaryWearable?.await()?.also { userDeviceDTO: UserDeviceDTO ->
            userDeviceDTO.id?.toLong()?.let { id ->
                currentMap[id] = userDeviceDTO
            }
        }
        viewModel.priorityFlow.value = currentMap
        viewModel.lastSyncTime = DateTime.now()
    } catch (e: Exception) {
        // On failure neither priorityFlow nor lastSyncTime changes.
        ConstantMappers.logFailure("Failed to get last sync time ", e, "ValmeRelViewModel", null)
    }
}
