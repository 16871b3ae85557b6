package app.consent.ui

import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption

/** The user picked [userOption] for a consent; [details] is the extra text shown with it, if any. */
data class ConsentOptionSelected(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val details: String?
) : ConsentAction()
