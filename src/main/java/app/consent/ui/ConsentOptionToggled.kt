package app.consent.ui

import consent.repository.ConsentTypeId

/**
 * A consent option's switch was turned on or off; [callback] receives the outcome once the
 * change has been handled.
 */
data class ConsentOptionToggled(
    val consentTypeId: ConsentTypeId,
    val isChecked: Boolean,
    val callback: (Boolean) -> Unit
) : ConsentAction()
