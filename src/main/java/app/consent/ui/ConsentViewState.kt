package app.consent.ui

/** What a consent screen shows: loading, the loaded consent, an error or the outcome of an action. */
abstract class ConsentViewState
