package app.devicesetup.pairing

/**
 * A running pairing session that a pairing holder keeps while a device pairs; stop() ends it.
 */
interface PairingSession {
    fun stop()
}
