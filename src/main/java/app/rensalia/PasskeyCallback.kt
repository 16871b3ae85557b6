/*
 * Passes received passkey bytes to the manager's key generation, and hands string messages to
 * computeTemporaryKey2 along with this callback.
 */
package app.rensalia

import utils.AppUtils

internal class PasskeyCallback(private val owner: AuthManager, private val mode: Int) : MessageListener {

    override fun onBytesReceived(payloadBytes: ByteArray) {
        // Both branches start key generation with the same bytes, but only a non-zero mode logs
        // the out-of-band message.
        when (mode) {
            0 -> {
                owner.startKeyGeneration(payloadBytes)
            }
            else -> {
                owner.logger.debug("Out-of-band mode requested! OOB passkey available, proceeding...")
                owner.startKeyGeneration(payloadBytes)
            }
        }
    }

    override fun onMessageReceived(message: String) {
        AppUtils.computeTemporaryKey2(message, this)
    }
}
