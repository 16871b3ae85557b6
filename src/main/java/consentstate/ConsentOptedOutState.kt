package consentstate

import app.consent.ui.ConsentViewState
import consent.repository.ConsentTypeId

/** The consent [consentTypeId] was updated with the user option OPT_OUT. */
data class ConsentOptedOutState(val consentTypeId: ConsentTypeId, val isOptedOut: Boolean) : ConsentViewState()
