/*
 * Acknowledges a device-originated message by queueing an empty APDU transfer status notification
 * for the dispatcher's writer thread to send. The notification carries the same transaction id and
 * is marked as coming from the device. The incoming message itself is only logged.
 */
package nfc;

import ch.qos.logback.classic.Logger;

import app.remoteconfig.CallbackDispatcher;
import app.ui.helper.DiveUtils;

public final class AckMessageHandler implements MessageHandler {
    public static final Logger LOG = DiveUtils.getRollingFileLogger("PAY#NFC#ApduTransferStatusNotificationCallback");

    @Override
    public final void handle(NfcTransportMessage msg, CallbackDispatcher dispatcher) {
        NfcTransportMessage apduTransferStatusNotificationAck = new NfcTransportMessage(ContentType.APDU_TRANSFER_STATUS_NOTIFICATION, new byte[0]);
        // The reader thread builds this pair as (service dispatcher, received message), so the
        // first element is cast to the dispatcher and the second to the message whose transaction
        // id the ack reuses.
        NfcServiceDispatcher dispatcher1 = (NfcServiceDispatcher) dispatcher.getFirst();
        apduTransferStatusNotificationAck.setTxnIdAndSource(((NfcTransportMessage) dispatcher.getSecond()).getTxnId(), MessageSource2.GARMIN_DEVICE);
        dispatcher1.outgoingQueue.offer(apduTransferStatusNotificationAck);
        LOG.debug("Acked message from device: " + msg);
    }
}
