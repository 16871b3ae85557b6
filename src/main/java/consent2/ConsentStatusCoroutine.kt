/*
 * Builds a ConsentTextDTO holding the type value, the title and the description, with every other
 * field null. It sends this with an opt-in or opt-out call chosen by the optIn flag and returns
 * the repository's ConsentStatus, or null.
 */
package consent2

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentTypeId

suspend fun consentStatus(
    consentType: ConsentTypeId,
    title: String,
    description: String,
    optIn: Boolean,
): ConsentStatus? {
    val consentTextDTO = ConsentTextDTO(
        consentType.value, title, description, null, null, null, null, null, null, null,
        null, null, null, null, null
    )
    return with(ConsentRepository) {
        if (optIn) optOut(consentType, consentTextDTO)
        else optIn(consentType, consentTextDTO)
    }
}
