/*
 * Runs `UpdateConsentCoroutine` inside `safeApiCall` with an error message that names the consent
 * type. The named arguments map this function's parameter order (type first, then action) onto the
 * callee's order.
 */
package consent.repository

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import util.safeApiCall

suspend fun UpdateConsentWrapper(
    consentType: ConsentTypeId,
    action: ConsentUserOption,
    repository: ConsentTextRepository,
    consentText: ConsentTextDTO
): ConsentResult {
    return safeApiCall(
        "Error updating consent $consentType"
    ) {
        UpdateConsentCoroutine(
            action = action,
            consentType = consentType,
            repository = repository,
            consentText = consentText
        )
    }
}
