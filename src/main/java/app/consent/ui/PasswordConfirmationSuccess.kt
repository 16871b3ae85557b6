package app.consent.ui

/**
 * Consent view state for a successful password confirmation.
 */
data class PasswordConfirmationSuccess(val token: String) : ConsentViewState()
