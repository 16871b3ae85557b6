package app.consent.ui

import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption

/** Asks the hosting screen to store the option the user picked for a consent. */
data class SelectConsentOption(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val details: String?
) : ConsentParentAction()
