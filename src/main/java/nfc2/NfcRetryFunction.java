/*
 * Last step of one connection attempt in NfcServiceHandler.connectWithRetries: it decides whether
 * that attempt opened the socket or another attempt is needed.
 */
package nfc2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;


import nfc.NfcTransportMessage;

// Returns the opened service once a response arrived, otherwise retries with one try fewer
public final class NfcRetryFunction implements AsyncFunction {
    public final int tries;
    public final NfcServiceHandler service;

    public NfcRetryFunction(NfcServiceHandler client, int tries) {
        this.service = client;
        this.tries = tries;
    }

    @Override
    public final ListenableFuture apply(Object arg) {
        NfcTransportMessage response = (NfcTransportMessage)arg;
        // Both a reply and a stored socket are needed; otherwise tries minus one is passed on, so
        // 1 becomes 0 and connectWithRetries fails at once.
        if(response != null && service.socket != null) {
            return com.google.common.util.concurrent.Futures.immediateFuture(service.socket);
        }else {
            return NfcServiceHandler.connectWithRetries(service, tries - 1);
        }
    }
}
