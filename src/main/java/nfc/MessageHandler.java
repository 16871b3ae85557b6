/*
 * Processes one device message, given a pair holding the dispatcher and that message.
 */
package nfc;

import app.remoteconfig.CallbackDispatcher;

public interface MessageHandler {
    void handle(NfcTransportMessage msg, CallbackDispatcher dispatcher);
}
