package app.consent.ui

import consent.repository.ConsentTypeId
import errors.ConsentErrorType

/**
 * Consent error for a legal consent text that could not be fetched.
 */
data class ConsentFetchError(
    val consentTypeId: ConsentTypeId?,
    val exception: Exception
) : ConsentErrorType()
