/*
 * Callback pair: one receives a transfer, the other a StateCode update.
 */
package nfc.transfer;

public interface TransferListener {

    void onNodeChanged(NfcTransfer transfer);

    void onTranslationsChanged(StateCode update);
}
