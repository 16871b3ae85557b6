package consent.repository

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import util.safeApiCall

/**
 * Fetches the consent text for [consentKey] in [locale], wrapping failures with an error message.
 */
internal class FetchConsentTextAction(
    private val consentKey: String,
    private val locale: Locale,
    private val repository: ConsentTextRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): ConsentResult {
        // The consent key goes into the error label so a failure names the text that was
        // requested.
        return safeApiCall("Error fetching consent text $consentKey") {
            repository.fetchConsentText(locale, consentKey)
        }
    }
}
