package app.consent.ui

/** The consent text or status is being fetched. */
object ConsentLoadingState : ConsentViewState()
