package app.consent.ui

/**
 * The state of the screen that hosts a consent flow, as its parent observes it: loading, showing
 * a consent screen, or failed ([ConsentError2]).
 */
abstract class ConsentEvent

object ConsentLoading : ConsentEvent()

object ConsentShowing : ConsentEvent()
