/*
 * Replaces one stored access point on the device with a copy carrying the new password, then
 * publishes the outcome on the view model's state flow. The whole list is read, rewritten and
 * stored back, so any exception from reading or storing becomes a failed request.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import app.security.ui.DeviceRequest
import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import wifisettings.toAccessPointKey

internal suspend fun passwordSaveCoroutine(
    repository: WifiDataHandler,
    viewModel: UpdatePasswordViewModel,
    accessPoint: StoredAccessPoint,
    newApWithUpdatedPassword: StoredAccessPoint
) {
    try {
        repository.storeNetworks(repository.retrieveNetworks().items.map {
            // Entries are matched by access point key, so every entry whose key equals the edited
            // one's is replaced; if none match, the unchanged list is stored back.
            if (AccessPointKey.toAccessPointKey(it) == AccessPointKey.toAccessPointKey(accessPoint)) {
                newApWithUpdatedPassword
            } else {
                it
            }
        })
        viewModel.stateFlow.value = DeviceRequest(Result.success(Unit))
    } catch (ex: Exception) {
        UpdatePasswordViewModel.logger.warn("Failed to save new network password to device: " + ex.message)
        // The exception is both logged and handed to observers inside the failed result.
        viewModel.stateFlow.value = DeviceRequest(Result.failure(ex))
    }
}
