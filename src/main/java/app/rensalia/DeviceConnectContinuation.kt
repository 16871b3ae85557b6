/*
 * Suspends until the manager's authResult completes, then returns its value.
 */
package app.rensalia

internal suspend fun deviceConnectContinuation(authManager: AuthManager): Any? =
        authManager.authResult.await()
