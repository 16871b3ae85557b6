/*
 * Sends the opt-in request using the feature's name. A successful response with a body is saved in
 * the shared preferences under the feature's consent type id, and Success returns it. An
 * unsuccessful status or a missing body becomes a logged IOException returned in ErrorResult.
 * Exceptions thrown by the call itself are not caught here.
 */
package consent.repository

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.api.model.ConsentDTO
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Loggers

/**
 * Sends the opt-in request for [feature] and caches the returned consent.
 */
internal class OptInFeatureAction(
    private val repository: ConsentTextRepository,
    private val feature: ConsentFeature,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): ConsentResult {
        val response = repository.textApi.optInFeature(feature.name)
        if (response.isSuccessful) {
            val consentData = response.body()
            if (consentData != null) {
                ConsentRepository.consentPrefs.saveConsent(feature.consentTypeId, consentData)
                val message = "optInFeature($feature) successfully $consentData"
                if ("ConsentRepository".isNotBlank() && message.isNotBlank()) {
                    Loggers.getLogger("GConsentLib").debug("ConsentRepository - $message")
                }
                return Success(consentData)
            }
        }
        
        // This is also reached for a success code with an empty body, so the code in the message
        // may be a 2xx.
        val e = IOException("Error opt in to $feature code[${response.code()}] ${response.message()}")
        if ("ConsentRepository".isNotBlank()) {
            Loggers.getLogger("GConsentLib").error("ConsentRepository - $e")
        }
        return ErrorResult(e)
    }
}
