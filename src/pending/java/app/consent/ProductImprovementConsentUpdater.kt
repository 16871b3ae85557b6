package app.consent

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.more.settings.profile.data.ProductImprovementConsentViewModel
import consent.repository.ConsentTypeId
import consent2.ConsentStatusCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductImprovementConsentUpdater(private val viewModel: ProductImprovementConsentViewModel, private val optOut: Boolean) {
    /**
     * Saves the product-improvement consent choice on the IO dispatcher, using the
     * locale and version of the currently loaded consent text, and posts the outcome
     * to the view model's events.
     */
    suspend fun update() {
        val events = viewModel._events
        try {
            val consentTypeId = ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
            // Without loaded consent text, locale and version are sent as empty strings instead of
            // aborting the save.
            val fetchResult = viewModel._consentFetchResult.value
            val content = fetchResult?.data?.content
            val result = ConsentStatusCoroutine(
                consentType = consentTypeId,
                locale = content?.locale ?: "",
                groupPolicyVersion = content?.version ?: "",
                optIn = !optOut
            )
            // ConsentStatusCoroutine is the block run on the IO dispatcher, so the save never runs
            // on the caller's thread.
            withContext(Dispatchers.IO, result)
            events.postValue(ServerResponse())
        } catch (exception: Exception) {
            AppLogger.error2("ProductImprovementConsentViewModel", "Error setting consent", exception)
            events.postValue(ServerResponse(error = exception))
        }
    }
}
