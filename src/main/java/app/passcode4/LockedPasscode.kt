/*
 * Locked-passcode state for a device; withHasCards returns a copy whose dismissed flag is the
 * argument, and isExpired returns that flag.
 */
package app.passcode4

data class LockedPasscode (
    val device: PasscodeDevice,
    val dismissed: Boolean
) : WalletStateEditor {
    override fun withHasCards(hasCards: Boolean): WalletStateEditor {
        return LockedPasscode(device, hasCards)
    }

    override fun isExpired(): Boolean {
        return dismissed
    }
}
