/*
 * Decides the device upload view state from canUpload and the known data storage option, then
 * publishes it on model.textData. Disabling upload, or enabling it when OPT_IN is already known,
 * goes straight to model.updateDeviceUpload. Enabling with no known option first fetches the
 * DI_CONNECT_UPLOAD consent, records it on the model and branches on it. A fetch failure or an
 * unrecognised option becomes a ConsentError whose retry calls model.updateDeviceUploadConsent
 * with the same canUpload.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consent.repository.ErrorResult
import consent.repository.fetchConsent
import consent.repository.Success
import consentstate.ConsentOptedOutState
import logging.LoggerProvider

class FetchUploadConsentCoroutine(
    val model: ConsentViewModel,
    val canUpload: Boolean,
    val userOption: ConsentUserOption?
) {
    suspend operator fun invoke() {
        // This is the default state: any path that leaves result unassigned, such as a known
        // option other than OPT_IN, publishes this opted-out state for DI_CONNECT_UPLOAD.
        var result: ConsentViewState = ConsentOptedOutState(ConsentTypeId.DI_CONNECT_UPLOAD, true)
        // Turning upload off needs no data storage check, so it goes straight to the update.
        if (!canUpload) {
            result = model.updateDeviceUpload(canUpload)
        } else {
            if (userOption != null) {
                if (userOption == ConsentUserOption.OPT_IN) {
                    val updateDeviceUploadConsentMessage = "updateDeviceUploadConsent -> Data Storage granted, proceed with enabling Device Upload"
                    if (!"ConsentFeatureViewModel".isBlank() && !updateDeviceUploadConsentMessage.isBlank())
                        LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $updateDeviceUploadConsentMessage")

                    result = model.updateDeviceUpload(canUpload)
                } else {
                    // For a known option other than OPT_IN, upload is not enabled and the default
                    // opted-out state is published.
                    val updateDeviceUploadConsentMessage = "updateDeviceUploadConsent -> Data Storage revoked, request for this consent first"
                    if (!"ConsentFeatureViewModel".isBlank() && !updateDeviceUploadConsentMessage.isBlank())
                        LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $updateDeviceUploadConsentMessage")
                }
            } else {
                val updateDeviceUploadConsentMessage = "updateDeviceUploadConsent -> Fetch Data Storage consent first"
                if (!"ConsentFeatureViewModel".isBlank() && !updateDeviceUploadConsentMessage.isBlank())
                    LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $updateDeviceUploadConsentMessage")

                val diConnectUpload = ConsentTypeId.DI_CONNECT_UPLOAD
                // When no option is known it is fetched first; Success and ErrorResult are the two
                // outcomes handled.
                when (val dataStorageUserOption = model.consentRepository.fetchConsent(diConnectUpload)) {
                    is Success -> {
                        val userOptionLabel = (dataStorageUserOption.data as ConsentDTO).userOption
                        val userOptionResponse = ConsentUserOption.findByLabel(userOptionLabel)
                        // A null from findByLabel means the response carried a label the enum does
                        // not know, and that is treated as a fetch error.
                        if (userOptionResponse == null) {
                            val exception = Exception("Unknown userOption value in the response")
                            result = ConsentError(ConsentFetchError(diConnectUpload, exception)) {
                                model.updateDeviceUploadConsent(canUpload)
                            }
                        } else {
                            // Stores the fetched option on the model before acting on it.
                            ConsentViewModel.updateUserOption(model, diConnectUpload, userOptionResponse)

                            // This is the same decision as the known-option branch: only OPT_IN
                            // goes on to enable upload.
                            if (userOptionResponse == ConsentUserOption.OPT_IN) {
                                val updateDeviceUploadConsentMessage = "updateDeviceUploadConsent -> Data Storage granted, proceed with enabling Device Upload"
                                if (!"ConsentFeatureViewModel".isBlank() && !updateDeviceUploadConsentMessage.isBlank())
                                    LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $updateDeviceUploadConsentMessage")

                                result = model.updateDeviceUpload(canUpload)
                            } else {
                                val updateDeviceUploadConsentMessage = "updateDeviceUploadConsent -> Data Storage revoked, request for this consent first"
                                if (!"ConsentFeatureViewModel".isBlank() && !updateDeviceUploadConsentMessage.isBlank())
                                    LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $updateDeviceUploadConsentMessage")
                            }
                        }
                    }
                    is ErrorResult -> {
                        // On a repository failure, the retry reruns this whole flow with the same
                        // canUpload.
                        result = ConsentError(ConsentFetchError(diConnectUpload, dataStorageUserOption.exception)) {
                            model.updateDeviceUploadConsent(canUpload)
                        }
                    }
                }
            }
        }

        // The state chosen by whichever branch ran is published here, once, after all branches.
        model.textData.value = result
    }
}
