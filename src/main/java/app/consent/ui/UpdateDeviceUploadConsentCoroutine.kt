/*
 * Sends a user's consent choice through the repository and turns the outcome into a view state on
 * model.textData. On success the option is recorded on the model. For DI_CONNECT_UPLOAD the device
 * upload setting is then refreshed, while other consent types report NO_UPDATE. On failure, a
 * GdprRevokeException406 on a DI_CONNECT_UPLOAD opt-out shows the delete-data screen text. Any
 * other failure becomes a ConsentError with a retry.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.network.GdprRevokeException406
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consent.repository.ErrorResult
import consent.repository.fetchConsentTexts
import consent.repository.fetchDeviceUsageUpload
import consent.repository.Success
import consent.repository.updateConsentForFeature
import logging.LoggerProvider

class UpdateDeviceUploadConsentCoroutine(
    val model: ConsentViewModel,
    val consentId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val dto: ConsentTextDTO,
    val canUpload: Boolean?
) {
    suspend operator fun invoke() {
        when (val result = model.consentRepository.updateConsentForFeature(consentId, userOption, dto)) {
            is Success -> {
                ConsentViewModel.updateUserOption(model, consentId, userOption)
                // OPT_OUT always forces upload off; otherwise the caller's canUpload is kept,
                // including null. For example, OPT_IN with true gives true, OPT_OUT with true
                // gives false, and OPT_IN with null gives null.
                val newValue = if (userOption == ConsentUserOption.OPT_OUT) false else canUpload

                if (consentId == ConsentTypeId.DI_CONNECT_UPLOAD) {

                    //If we have updated consent response and Device Upload is null, we still need to fetch it to know the current state
                    if (newValue == null) {
                        val fetchDeviceUploadConsentMessage = "Fetch device upload consent"
                        if (!"ConsentFeatureViewModel".isBlank() && !fetchDeviceUploadConsentMessage.isBlank())
                            LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $fetchDeviceUploadConsentMessage")

                        model.consentRepository.fetchDeviceUsageUpload()
                        // The upload state is not known here, so no upload change is reported.
                        model.textData.value = ConsentUpdateSuccess(consentId, userOption, DeviceUploadResult.NO_UPDATE)
                    } else {
                        val message = "Update device upload consent, alongside $consentId, new value = $newValue"
                        if (!"ConsentFeatureViewModel".isBlank() && !message.isBlank())
                            LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $message")

                        // newValue is non-null in this branch, so it is passed and tested as a
                        // plain Boolean.
                        when (model.consentRepository.fetchConsentTexts(newValue, true)) {
                            is Success -> {
                                model.textData.value = ConsentUpdateSuccess(
                                    consentId,
                                    userOption,
                                    if (newValue) {
                                        DeviceUploadResult.ENABLED
                                    } else {
                                        DeviceUploadResult.DISABLED
                                    }
                                )
                            }
                            is ErrorResult -> {
                                // The consent itself was stored, so this is still a
                                // ConsentUpdateSuccess; only the upload follow-up is marked
                                // UPDATE_FAILED.
                                model.textData.value = ConsentUpdateSuccess(
                                    consentId,
                                    userOption,
                                    DeviceUploadResult.UPDATE_FAILED
                                )
                            }

                        }
                    }

                } else {
                    // Consents other than DI_CONNECT_UPLOAD leave device upload untouched.
                    model.textData.value = ConsentUpdateSuccess(consentId, userOption, DeviceUploadResult.NO_UPDATE)
                }
            }
            is ErrorResult -> {
                // Only this exact combination switches to the delete-data screen text. The same
                // exception on another consent or on an OPT_IN falls through to the generic error.
                if (consentId == ConsentTypeId.DI_CONNECT_UPLOAD && userOption == ConsentUserOption.OPT_OUT && result.exception is GdprRevokeException406) { //Special case
                    model.textData.value = model.callDeleteDataScreenText2()

                } else {
                    // Retry calls updateConsent with the same arguments and restarts the whole update.
                    model.textData.value = ConsentError(ConsentUpdateError(consentId, result.exception)) {
                        model.updateConsent(consentId, userOption, dto, canUpload)
                    }
                }
            }
        }

    }
}
