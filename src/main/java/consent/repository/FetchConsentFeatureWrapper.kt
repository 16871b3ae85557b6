/*
 * Fetches the consent object for a feature and stores it in consent prefs under the feature's
 * consent type before returning it as Success. A non-successful response or a null body gives
 * ErrorResult holding an IOException with the HTTP code and message. The saving step runs only on
 * success, so a failed fetch leaves stored prefs untouched.
 */
package consent.repository

import app.consent2.ConsentRepository
import util.safeApiCall
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import logging.LogUtil

suspend fun ConsentTextRepository.fetchConsentFeatureWrapper(feature: ConsentFeature): ConsentResult {
    return coroutineScope {
        safeApiCall("Error fetching consent $feature") {
            // The request is keyed by the feature's value, while the save below is keyed by its
            // consentType.
            val consentObjResult = textApi.getConsentByFeature(feature.value)
            if (consentObjResult.isSuccessful) {
                val consentObj = consentObjResult.body()
                if (null != consentObj) {
                    // Always save before deliver the response
                    ConsentRepository.consentPrefs.saveConsent(feature.consentType, consentObj)

                    val tag = "ConsentRepository"
                    val message = "getConsentFeature($feature) successfully $consentObj"
                    if (!tag.isBlank() && !message.isBlank()) {
                        LogUtil.getLogger("GConsentLib").debug("$tag - $message")
                    }

                    return@safeApiCall  Success(consentObj)
                }
            }
            // Shared failure path for a non-successful response and for a successful response with
            // no body.
            val errorMessage = "Error fetching consent $feature code[${consentObjResult.code()}] ${consentObjResult.message()}"
            val error = IOException(errorMessage)
            val tag = "ConsentRepository"
            if (!tag.isBlank()) LogUtil.getLogger("GConsentLib").error("$tag - ${error.toString()}")
            ErrorResult(error)
        }
    }
}
