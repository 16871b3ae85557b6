package app.pairing

/** The pairing step that waits for the passkey the user types (null when the user cancels). */
interface PairingHandle {
    fun submitPasskey(passkey: String?)
}
