/*
 * Revokes the DI_CONNECT_UPLOAD consent for the given text and source, then switches device upload
 * off and publishes the result on model.textData. The revoke runs on the repository's io
 * dispatcher through withContext. A failed revoke yields a ConsentError whose retry calls
 * model.optInOutDeviceUpload with the same dto and source. A successful revoke records OPT_OUT and
 * refetches consent texts with upload disabled.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consent.repository.ErrorResult
import consent.repository.RevokeConsentTextWrapper
import consent.repository.Success
import kotlinx.coroutines.withContext
import logging.LoggerProvider

class DiConnectUploadOptOutCoroutine(
    val model: ConsentViewModel,
    val dto: ConsentTextDTO,
    val source: String
) {
    suspend operator fun invoke() {
        val diConnectUpload = ConsentTypeId.DI_CONNECT_UPLOAD
        when (val result = withContext(model.consentRepository.config.io, RevokeConsentTextWrapper(model.consentRepository, dto, source))) {
            is ErrorResult -> {
                model.textData.value = ConsentError(ConsentUpdateError(diConnectUpload, result.exception)
                ) { model.optInOutDeviceUpload(dto, source) }
            }

            is Success -> {
                //Consent Update success
                ConsentViewModel.updateUserOption(model, diConnectUpload, ConsentUserOption.OPT_OUT)

                // Upload is always turned off after an opt-out, so the logged value is fixed at
                // false.
                val message = "Update device upload consent, alongside $diConnectUpload, new value = false"
                if (!"ConsentFeatureViewModel".isBlank() && !message.isBlank())
                    LoggerProvider.getLogger("GConsentLib").debug("ConsentFeatureViewModel - $message")
                //Update Device Upload Consent
                when (model.consentRepository.fetchConsentTexts(canUpload = false, force = true)) {
                    is ErrorResult -> {
                        // The revoke succeeded but the upload refresh failed, so the opt-out is
                        // still reported as a success, marked UPDATE_FAILED.
                        model.textData.value = ConsentUpdateSuccess(
                            diConnectUpload,
                            ConsentUserOption.OPT_OUT,
                            DeviceUploadResult.UPDATE_FAILED
                        )
                    }
                    is Success -> {
                        model.textData.value = ConsentUpdateSuccess(
                            diConnectUpload,
                            ConsentUserOption.OPT_OUT,
                            DeviceUploadResult.DISABLED
                        )
                    }
                }

            }
        }
    }
}
