package app.util3

/**
 * How the sign-in library is used: DEFAULT by the app for its one signed-in account, MULTI by the
 * multi-user-auth module, which passes the account to each call.
 */
enum class AuthMode {
    DEFAULT,
    MULTI
}

/** The name AuthenticationHelper and the credential coroutines use for [AuthMode]. */
typealias LibraryMode = AuthMode
