package app.rensalia

/**
 * Delegates straight to monitorTimeout and adds no handling of its own.
 */
internal suspend fun handshakeContinuation2(authManager: AuthManager) {
    authManager.monitorTimeout()
}
