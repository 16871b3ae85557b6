package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentViewModel
import com.garmin.android.apps.dive.util.consent.ConsentData
import consent2.ConsentStatusCoroutine
import consent2.OptionalConsentsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import types.ConsentType
import app.dive.util3.AppLogger as Logger
import util.ResultState

/**
 * Records every consent, then enables the optional upload consent, posting a success or failure
 * state to consentResult.
 */
class PrivacyConsentSubmitCoroutine(
    private val consentData: List<ConsentData>,
    private val viewModel: PrivacyConsentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val consentResult = viewModel.consentResult
        // Entries are recorded one at a time; the first exception skips the remaining entries and
        // the optional consents, and posts a failure instead.
        try {
            // Records the consent status of each entry on the IO dispatcher
            consentData.map { data ->
                withContext(
                    Dispatchers.IO,
                    ConsentStatusCoroutine(data.state.consentTypeId, data.content.locale, data.content.version, false, null)
                )
            }

            Logger.debug("PrivacyConsentViewModel", "Successfully consented to privacy policy")
            // DI_CONNECT_UPLOAD is the only optional consent enabled, and only after every consent
            // entry has been recorded.
            val optionalConsentsToEnable = listOf(ConsentType.DI_CONNECT_UPLOAD)
            withContext(Dispatchers.IO, OptionalConsentsCoroutine(optionalConsentsToEnable, false, null))
            // postValue is used because this can run off the main thread.
            consentResult.postValue(ResultState(null, null, false, 31))
        } catch (e: Exception) {
            Logger.error("PrivacyConsentViewModel", "Failed to consent to privacy policy", e)
            consentResult.postValue(ResultState(null, e, false, 29))
        }
    }
}
