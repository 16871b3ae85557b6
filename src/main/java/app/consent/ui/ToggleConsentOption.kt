package app.consent.ui

import consent.repository.ConsentTypeId

/** Asks the hosting screen to turn a consent on or off and report the outcome to [callback]. */
data class ToggleConsentOption(
    val consentTypeId: ConsentTypeId,
    val isChecked: Boolean,
    val callback: (Boolean) -> Unit
) : ConsentParentAction()
