// Device-protocol stand-in: the message types of the device's NFC transport (the message id that NfcTransportMessage writes after the transaction byte). Only APDU_TRANSFER_STATUS_NOTIFICATION's code, 8, is shown in the code (NfcTransportMessage.toString); the other codes are shown nowhere and are not invented: they hold NO_CODE, which matches no message id on the wire, so a lookup by code never finds them.
package nfc;

/**
 * The message types that the NFC transport's callers send or handle.
 */
public enum ContentType {
    APDU_TRANSFER_STATUS_NOTIFICATION(8),
    APDU_FROM_MOBILE(ContentType.NO_CODE),
    PROTOCOL_ERROR(ContentType.NO_CODE),
    GET_CAPABILITIES(ContentType.NO_CODE),
    NFC_ACCESS_GET_STATE(ContentType.NO_CODE),
    NFC_ACCESS_ACQUIRE(ContentType.NO_CODE),
    NFC_ACCESS_RELEASE(ContentType.NO_CODE),
    WALLET_UPDATE_REQUEST_RESPONSE(ContentType.NO_CODE),
    CREATE_OWNER_DATA(ContentType.NO_CODE);

    /** The code of a type whose wire value is not known; message ids are never negative. */
    public static final int NO_CODE = -1;

    public final int code;

    ContentType(int code) {
        this.code = code;
    }
}
