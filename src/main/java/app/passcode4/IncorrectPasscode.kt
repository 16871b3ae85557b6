/*
 * Incorrect-passcode state for a device; withHasCards rebuilds it with dismissed taken from the
 * argument, and isExpired reports dismissed.
 */
package app.passcode4

data class IncorrectPasscode (
    val device: PasscodeDevice,
    val dismissed: Boolean
) : WalletStateEditor {
    override fun withHasCards(hasCards: Boolean): WalletStateEditor {
        return IncorrectPasscode(device, hasCards)
    }

    override fun isExpired(): Boolean {
        return dismissed
    }
}
