/*
 * Fetches the account's device usage upload setting and posts its value for display, or a
 * ConsentError whose retry reruns a view model callback built with index 1.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ErrorResult
import consent.repository.Success
import consent.repository.fetchDeviceUsageUpload
class ConsentDeviceSyncContinuation(
    val viewModel: ConsentViewModel,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.textData
        val deviceSyncResult = viewModel.consentRepository.fetchDeviceUsageUpload()
        // Every result other than Success is cast to ErrorResult, so any other result type would
        // throw here.
        liveData.value = when (deviceSyncResult) {
            is Success -> ShowDeviceUploadConsent((deviceSyncResult.data as AccountDeviceSyncDTO).value)
            else -> ConsentError(
                DeviceUploadConsentFetchError((deviceSyncResult as ErrorResult).exception),
                { ConsentViewModelCallback(viewModel, 1)() },
            )
        }
    }
}
