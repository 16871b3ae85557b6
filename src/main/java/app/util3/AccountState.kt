package app.util3

/**
 * The result of AuthenticationHelper.evaluateAccountState. StartupActivity routes on the ordinal:
 * 0 and 2 go to the onboarding check, 1 is signed in, 3 waits for the sign-out to finish.
 */
enum class AccountState {
    NO_SYSTEM_ACCOUNT,
    SIGNED_IN,
    SIGNED_OUT,
    TRANSITIONING
}
