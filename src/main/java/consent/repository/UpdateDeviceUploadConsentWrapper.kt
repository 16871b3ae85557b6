/*
 * Runs the blocking device-upload update inside `safeApiCall` with a fixed error message, and
 * passes the three arguments through unchanged.
 */
package consent.repository

import util.safeApiCall

suspend fun UpdateDeviceUploadConsentWrapper(
    fromSystem: Boolean,
    repository: ConsentTextRepository,
    enabled: Boolean
): ConsentResult {
    return safeApiCall(
        "Error updating device upload consent"
    ) {
        UpdateDeviceUploadConsentCoroutine(
            fromSystem = fromSystem,
            repository = repository,
            enabled = enabled
        )
    }
}
