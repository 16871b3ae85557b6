/*
 * Receives a transaction's matching response message, or an error code instead.
 */
package nfc;

public interface TransactionCallback {
    void onErrorCode(int errorCode);
    void onResponse2(NfcTransportMessage message);
}
