package nfc;

/**
 * The kinds of NFC request that the code names.
 */
public enum NfcRequestType {
    RESET_WALLET_REQUEST
}
