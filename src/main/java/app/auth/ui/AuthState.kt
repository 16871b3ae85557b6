package app.auth.ui

/**
 * The flow that led to the terms-of-use screen ("arg.flow"), and so where approving or leaving
 * it goes: by ordinal, sign-in and create-account return to their web screens, continue-as to the
 * continue-as screen.
 */
enum class AuthState {
    SIGN_IN,
    CREATE_ACCT,
    CONTINUE_AS
}
