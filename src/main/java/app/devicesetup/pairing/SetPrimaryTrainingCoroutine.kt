/*
 * Sends the device ID as the primary training device through the user profile API, then clears the
 * view model's primary flag. A thrown error skips the reset and reaches the caller.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.PrimaryTrainingDeviceDTO
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PreferredDeviceViewModel

internal suspend fun PreferredDeviceViewModel.setPrimaryTraining(deviceId: Long) {
    GcUserProfileApi.setPrimaryTrainingDevice(PrimaryTrainingDeviceDTO(deviceId))
    primary = false
}
