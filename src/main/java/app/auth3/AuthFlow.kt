package app.auth3

/** What a multi-user sign-in screen is opened for: signing in to an account, or creating one. */
enum class AuthFlow {
    SIGN_IN,
    CREATE_ACCOUNT
}
