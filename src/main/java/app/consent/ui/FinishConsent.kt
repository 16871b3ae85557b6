package app.consent.ui

import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption

/**
 * The action to process a user's consent input.
 */
data class FinishConsent(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val deviceUploadResult: DeviceUploadResult
) : ConsentAction()
