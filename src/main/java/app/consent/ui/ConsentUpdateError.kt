package app.consent.ui

import consent.repository.ConsentTypeId
import errors.ConsentErrorType
import java.io.IOException

/**
 * Consent error for a failed legal consent update.
 */
data class ConsentUpdateError(
    val consentTypeId: ConsentTypeId,
    val exception: IOException
) : ConsentErrorType()
