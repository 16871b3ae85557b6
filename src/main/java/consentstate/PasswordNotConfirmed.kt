package consentstate

import app.consent.ui.ConsentViewState

/** The backend answered "false" to the password the user entered to confirm an opt-out. */
object PasswordNotConfirmed : ConsentViewState()
