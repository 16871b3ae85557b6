package app.passcode3

/**
 * The reason a device gives in its reply to a passcode request ([code] is the raw value of the
 * reply; the device ORs single bits into it). [NOT_RECOGNIZED] stands for any other value.
 */
enum class PasscodeResponseCode(val code: Int) {
    PASSCODE_NOT_SET(1),
    PASSCODE_MISMATCH(2),
    PASSCODE_ALREADY_SET(4),
    WALLET_LOCKED(8),
    WALLET_BLOCKED(16),
    NOT_RECOGNIZED(-1),
}
