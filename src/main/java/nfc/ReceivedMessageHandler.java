/*
 * Handles a device message only by logging it at warn level through the dispatcher's logger;
 * nothing is queued in reply.
 */
package nfc;

import app.remoteconfig.CallbackDispatcher;

public final class ReceivedMessageHandler implements MessageHandler {
    public final NfcServiceDispatcher target;

    public ReceivedMessageHandler(NfcServiceDispatcher dispatcher) {
        this.target = dispatcher;
    }

    @Override
    public final void handle(NfcTransportMessage msg, CallbackDispatcher dispatcher) {
        target.logger.warn("Received message from device: " + msg);
    }
}
