/*
 * Runs STK generation, turning only a GfdiException into a failed authResult; other exceptions
 * propagate.
 */
package app.rensalia

import com.garmin.gfdi.GfdiException

internal suspend fun sendDataContinuation(authManager: AuthManager, keyMaterial: ByteArray) {
    try {
        AuthManager.beginStkGeneration(authManager, keyMaterial)
    } catch (e: GfdiException) {
        authManager.authResult.completeExceptionally(e)
    }
}
