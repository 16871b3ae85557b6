package app.rensalia

/**
 * Delegates straight to waitForAuthTimeout and adds no handling of its own.
 */
internal suspend fun handshakeContinuation2(authManager: AuthManager) {
    authManager.waitForAuthTimeout()
}
