/*
 * Records the user's privacy consents, then enables the optional upload consent, and reports the
 * outcome through the view model's consentResult. Each consent status call and the optional
 * consent call run on the IO dispatcher, one after another, while the surrounding code stays on
 * the caller's dispatcher. The first exception stops the remaining calls and is posted as an error
 * response instead of the success response.
 */
package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentViewModel
import com.garmin.android.apps.dive.util.consent.ConsentData
import consent2.consentStatus
import consent2.optionalConsents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import consent.repository.ConsentTypeId
import app.dive.util3.AppLogger as Logger
import app.dive.util3.ServerResponse

class PrivacyConsentSubmitCoroutine(
    private val consentData: List<ConsentData>,
    private val viewModel: PrivacyConsentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once before the try block so that both the success path and the catch block post to
        // the same result holder.
        val consentResult = viewModel.consentResult
        try {
            // Records the consent status of each entry on the IO dispatcher
            consentData.map { data ->
                withContext(Dispatchers.IO) {
                    // Entries are recorded in list order, each waiting for the one before; an
                    // empty list records nothing and still goes on to enable the optional consent.
                    consentStatus(data.state.consentTypeId, data.content.locale, data.content.version, false)
                }
            }

            Logger.debug("PrivacyConsentViewModel", "Successfully consented to privacy policy")
            // Only upload consent is enabled here, and only after every required consent has been
            // recorded without an exception.
            val optionalConsentsToEnable = listOf(ConsentTypeId.DI_CONNECT_UPLOAD)
            withContext(Dispatchers.IO) { optionalConsents(optionalConsentsToEnable, false) }
            consentResult.postValue(ServerResponse<Unit>())
        } catch (e: Exception) {
            Logger.error("PrivacyConsentViewModel", "Failed to consent to privacy policy", e)
            consentResult.postValue(ServerResponse<Unit>(error = e))
        }
    }
}
