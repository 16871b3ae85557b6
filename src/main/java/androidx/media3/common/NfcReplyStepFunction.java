// The app's two reply steps of the NFC setup chain, written from their callers (NfcServiceHandler,
// NfcAccessStateFunction): no file of the tree held them. Kind 4 reads the access-state reply,
// kind 5 checks that a newly opened NFC socket answers.
package androidx.media3.common;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.dive.util.SyncListener;

import nfc.CommandHandler;
import nfc.ContentType;
import nfc.NfcTransportMessage;

import nfc2.NfcServiceHandler;
import nfc2.NfcSocketOpener;

public final class NfcReplyStepFunction implements AsyncFunction {
    public final Object target;
    public final int kind;

    public NfcReplyStepFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final ListenableFuture apply(Object arg) {
        switch (kind) {
            case 4: {
                // The access state is the reply's first payload byte; a reply without payload
                // gives null.
                NfcTransportMessage response = (NfcTransportMessage) arg;
                byte[] payload = response != null ? response.getPayload() : null;
                Byte state = payload != null && payload.length > 0 ? payload[0] : null;
                return Futures.immediateFuture(state);
            }
            default: {
                // The socket counts as open once it answers a request. A failed or timed-out
                // request is logged by NfcSocketOpener mode 1 and gives null, which makes
                // NfcRetryFunction try again.
                NfcServiceHandler service = (NfcServiceHandler) target;
                CommandHandler socket = (CommandHandler) arg;
                NfcTransportMessage request = new NfcTransportMessage(ContentType.NFC_ACCESS_GET_STATE, null);
                SyncListener response = socket.transferManager.sendMessage(request, 500L, 0);
                return Futures.catching(response, Exception.class, new NfcSocketOpener(service, 1), socket.executor);
            }
        }
    }
}
