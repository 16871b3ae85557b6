package app.consent.ui

/** The consent screen was cancelled; the hosting screen closes it. */
data object ConsentCancelled : ConsentParentAction()
