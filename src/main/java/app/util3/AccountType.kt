package app.util3

/** How the signed-in account was obtained, as handed to CredentialCallback.onCredentialsReceived. */
enum class AccountType {
    /** An existing system account was reused without a sign-in UI. */
    CONTINUE_AS_EXISTING,

    /** A user has signed in through the web sign-in. */
    IT_WEB_SIGN_IN,

    /** A user has created an account through the web create-account page. */
    IT_WEB_CREATE_ACCT
}
