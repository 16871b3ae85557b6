/*
 * Loads the status and localized text for each consent type, one parallel job per type on the
 * Default dispatcher, and maps each type to a ConsentOptionalData.
 */
package consent2

import app.consent2.ConsentRepository
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import consent.repository.ConsentTypeId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.optionalConsents(
    types: List<ConsentTypeId>,
    optIn: Boolean
): Map<ConsentTypeId, ConsentOptionalData?> = types.map {
    async(Dispatchers.Default) {
        // Within each job the status refresh and the text fetch run at the same time. If a type
        // appears twice in the list, the map keeps only its last entry.
        val consentStatus = async {
            ConsentRepository.refreshConsentFor(it, optIn)
        }
        val consentText = async {
            ConsentRepository.fetchConsentText(it, Locale.getDefault())
        }
        it to ConsentOptionalData(consentStatus.await(), consentText.await())
    }
}.awaitAll().toMap()
