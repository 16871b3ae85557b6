package app.consent.ui

/**
 * An action that a consent screen hands to the screen that hosts it, wrapped in a
 * [ConsentParentActionEvent].
 */
sealed class ConsentParentAction
