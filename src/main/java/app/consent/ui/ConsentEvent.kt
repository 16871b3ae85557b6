package app.consent.ui

/**
 * The state of the screen that hosts a consent flow, as its parent observes it: loading, showing
 * a consent screen, or failed ([ConsentFailed]).
 */
abstract class ConsentEvent

object ConsentLoading : ConsentEvent()

object ConsentShowing : ConsentEvent()
