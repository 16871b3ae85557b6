package consentstate

import app.consent.ui.ConsentViewState

/** The consent was fetched: [data] is its text or its status. */
data class ConsentLoadedState(val data: Any?) : ConsentViewState()
