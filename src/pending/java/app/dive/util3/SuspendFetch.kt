package app.dive.util3

/**
 * Helper used to fetch the sign-in state
 */
object SuspendFetch {
    suspend fun fetch(): LoginState {
        // Forwards to SsoUtil's awaited login state without handling errors.
        return SsoUtil.awaitLoginState()
    }
}
