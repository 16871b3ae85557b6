package nfc.transfer

/** Kind of an NFC transfer; the transfer queue takes them in this order of priority. */
enum class ConnectionState {
    HIGH_PRIORITY_MESSAGE,
    APDU,
    MULTI_PACKAGE_APDU,
    LOW_PRIORITY_MESSAGE
}
