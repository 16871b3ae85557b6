/*
 * Fetches the consent object for a consent type and stores it in consent prefs under that type
 * before returning it as Success. A non-successful response or a null body gives ErrorResult
 * holding an IOException with the HTTP code and message. Storing happens only when a body is
 * present, so a failed fetch leaves the saved consent unchanged.
 */
package consent.repository

import app.consent2.ConsentRepository
import util.safeApiCall
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import logging.LogUtil

suspend fun ConsentTextRepository.fetchConsentWrapper(consentType: ConsentTypeId): ConsentResult {
    return coroutineScope {
        safeApiCall("Error fetching consent $consentType") {
            // The request is sent with the type's value, and the same type is used as the prefs
            // key below.
            val consentResult = textApi.getConsentByType(consentType.value)
            if (consentResult.isSuccessful) {
                val consentObj = consentResult.body()
                if (null != consentObj) {
                    // Always save before deliver the response
                    ConsentRepository.consentPrefs.saveConsent(consentType, consentObj)

                    val tag = "ConsentRepository"
                    val message = "getConsent($consentType) successfully $consentObj"
                    if (!tag.isBlank() && !message.isBlank()) {
                        LogUtil.getLogger("GConsentLib").debug("$tag - $message")
                    }

                    return@safeApiCall  Success(consentObj)
                }
            }
            // Shared failure path for a non-successful response and for a successful one with no
            // body.
            val errorMessage = "Error fetching consent $consentType code[${consentResult.code()}] ${consentResult.message()}"
            val error = IOException(errorMessage)
            val tag = "ConsentRepository"
            if (!tag.isBlank()) LogUtil.getLogger("GConsentLib").error("$tag - ${error.toString()}")

            ErrorResult(error)
        }
    }
}
