package nfc2

/**
 * Why the NFC capabilities of a device could not be had; carried by
 * NfcCommandHandler.NfcCapabilityException and reported when the NFC service fails to start.
 */
enum class NfcCapability {
    /** The device sent no response to the capabilities request. */
    DEVICE_MISSING_NFC_CAPABILITIES,

    /** The capabilities payload was shorter than the response needs. */
    CAPABILITIES_PAYLOAD_SIZE_MISMATCH,

    /** The capabilities request timed out. */
    CAPABILITIES_REQUEST_TIMED_OUT,

    /** Any other failure. */
    UNKNOWN,
}
