/*
 * Follows the same flow as opt-in but calls the opt-out endpoint with the feature's name. A
 * successful response with a body is saved in the shared preferences under the feature's consent
 * type id before Success returns it. Any other response becomes a logged IOException inside
 * ErrorResult, with the code and message in its text.
 */
package consent.repository

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.api.model.ConsentDTO
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Loggers

/**
 * Sends the opt-out request for [feature] and caches the returned consent.
 */
internal class OptOutFeatureAction(
    private val repository: ConsentTextRepository,
    private val feature: ConsentFeature,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): ConsentResult {
        val response = repository.textApi.optOutFeature(feature.name)
        if (response.isSuccessful) {
            val consentData = response.body()
            // The consent is saved before returning, so the cache already holds it when the caller
            // sees Success.
            if (consentData != null) {
                ConsentRepository.consentPrefs.saveConsent(feature.consentTypeId, consentData)
                val message = "optOutFeature($feature) successfully $consentData"
                if ("ConsentRepository".isNotBlank() && message.isNotBlank()) {
                    Loggers.getLogger("GConsentLib").debug("ConsentRepository - $message")
                }
                return Success(consentData)
            }
        }
        
        val e = IOException("Error opt out from $feature code[${response.code()}] ${response.message()}")
        if ("ConsentRepository".isNotBlank()) {
            Loggers.getLogger("GConsentLib").error("ConsentRepository - $e")
        }
        return ErrorResult(e)
    }
}
