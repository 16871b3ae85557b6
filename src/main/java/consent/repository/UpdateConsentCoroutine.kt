/*
 * Sends a consent grant or revoke through `repository.textApi` and then brings the cached consent
 * state in line with the result. The order of steps is fixed: the delegate's before hook, the
 * network call, the cache writes, a delete-status step for `DI_CONNECT_UPLOAD`, and then the after
 * hook. A failed call returns `ErrorResult` straight away. In that case the cache is left
 * untouched and no after hook is called. A failed follow-up fetch is only logged, and the function
 * still returns `Success`.
 */
package consent.repository

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.network.GdprRevokeException406
import consent.ConsentUpdateResponse
import app.consent2.ConsentRepository
import logging.Loggers
import java.io.IOException

private const val TAG = "ConsentRepository"

suspend fun UpdateConsentCoroutine(
    action: ConsentUserOption,
    consentType: ConsentTypeId,
    repository: ConsentTextRepository,
    consentText: ConsentTextDTO
): ConsentResult {
    // Let the app delegate know an update is about to happen
    when (action) {
        // The before hooks run ahead of the network call, so they fire even when the update then
        // fails, and in that case no matching after hook follows.
        ConsentUserOption.OPT_IN -> ConsentRepository.consentAppDelegate.onBeforeOptIn(consentType)
        ConsentUserOption.OPT_OUT -> ConsentRepository.consentAppDelegate.onBeforeOptOut(consentType)
    }

    val response = when (action) {
        ConsentUserOption.OPT_IN -> {
            repository.textApi.grantConsent(
                ConsentTextRepository.buildTextInfo(repository, consentText, consentType)
            )
        }

        ConsentUserOption.OPT_OUT -> {
            // Revoking Data Storage & Device Sync requires special handling
            if (consentType == ConsentTypeId.DI_CONNECT_UPLOAD) {
                // For this type only, a text model (built with `false`) replaces the text info and
                // goes to the per-client revoke endpoint with `clientIndicator = false`.
                val consentText2 = ConsentTextRepository.buildTextModel(repository, consentText, consentType, false)

                repository.textApi.revokeConsentForClient(
                    consentTypeId = consentType.value, clientIndicator = false, requestBody = consentText2
                )
            } else {
                repository.textApi.revokeConsent(
                    ConsentTextRepository.buildTextInfo(repository, consentText, consentType)
                )
            }
        }
    }

    // Any non-2xx response ends here, so the cache, the delete status and the after hooks are all
    // skipped.
    if (!response.isSuccessful) {
        val code = response.code()
        val errorMsg = response.message()
        val msg = "Error updating consent $consentType code[$code] $errorMsg"

        // Only an opt-out that gets a 406 becomes `GdprRevokeException406`, so callers can tell it
        // apart; for example, an opt-in that gets a 406 or an opt-out that gets a 500 becomes a
        // plain `IOException`.
        val updateException: IOException = if (action == ConsentUserOption.OPT_OUT && response.code() == 406) {
            GdprRevokeException406(msg)
        } else {
            IOException(msg)
        }
        if (TAG.isNotBlank()) {
            Loggers.getLogger("GConsentLib").error("$TAG - $updateException")
        }
        return ErrorResult(updateException)
    }

    Loggers.getLogger("GConsentLib").debug("$TAG - updateConsent($consentType, $action) successfully consentText[$consentText]")

    // Update the cached consent state to match the successful update
    ConsentRepository.consentPrefs.markCustomerSource(consentType)

    // The cache is written only after a successful call: the type is marked as customer-sourced
    // and then given the user's new option.
    ConsentRepository.consentPrefs.setUserOption(consentType, action)

    Loggers.getLogger("GConsentLib").debug("$TAG - Updated cache with CUSTOMER source type and $action user option automatically")

    // This is true for `DI_CONNECT_UPLOAD` whichever the action is, so an opt-in of that type can
    // also lead to a fetch.
    var fetchConsentNeeded = consentType == ConsentTypeId.DI_CONNECT_UPLOAD

    if (fetchConsentNeeded) {
        // A null body, or one that is not a `ConsentUpdateResponse`, leaves the flag true, so the
        // consent is fetched again instead.
        when (val body = response.body()) {
            is ConsentUpdateResponse -> {
                val deleteStatus = body.deleteStatus
                // A null or blank delete status also leaves the flag true; for example, a blank ""
                // leads to the fetch below, while any non-blank status ends the delete-status
                // handling here.
                if (!deleteStatus.isNullOrBlank()) {
                    val unit = ConsentStatusHolder.fromString(deleteStatus)
                    if (unit != null) {
                        ConsentRepository.consentPrefs.setConsentDeleteStatus(consentType, unit)

                        Loggers.getLogger("GConsentLib").debug("$TAG - Updated cache with delete status $unit")
                    }
                    // This is cleared for any non-blank status, even one fromString does not
                    // recognise. In that case nothing is cached and no fetch is made.
                    fetchConsentNeeded = false
                }
            }
        }
    }

    if (fetchConsentNeeded) {
        Loggers.getLogger("GConsentLib").debug("$TAG - For Data Storage make the fetch call to retrieve the delete status because it was revoked")

        val fetchResponse = repository.textApi.getConsentByType(consentType.value)

        // A failed fetch is logged only, so the cache keeps the values written above and the
        // function still returns `Success`.
        if (fetchResponse.isSuccessful) {
            // A successful fetch with a null body saves nothing.
            fetchResponse.body()?.let {
                ConsentRepository.consentPrefs.saveConsent(consentType, it)

                val msg2 = "getConsent($consentType) successfully $it"

                if (TAG.isNotBlank() && !msg2.isNullOrBlank()) {
                    Loggers.getLogger("GConsentLib").debug("$TAG - $msg2")
                }
            }
        } else {
            val code = fetchResponse.code()
            val errorMsg = "Error fetching $consentType consent: code[$code]"

            if (TAG.isNotBlank() && !errorMsg.isNullOrBlank()) {
                Loggers.getLogger("GConsentLib").error("$TAG - $errorMsg")
            }
        }
    }

    // Let the app delegate know the update has finished
    when (action) {
        // These hooks are reached only after a successful update, whatever happened in the fetch
        // step.
        ConsentUserOption.OPT_IN -> ConsentRepository.consentAppDelegate.onAfterOptIn(consentType)
        ConsentUserOption.OPT_OUT -> ConsentRepository.consentAppDelegate.onAfterOptOut(consentType)
    }

    return Success(data = Unit)
}
