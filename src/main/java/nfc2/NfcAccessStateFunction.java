package nfc2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

import androidx.media3.common.NfcReplyStepFunction;

import app.dive.util.SyncListener;


import java.util.concurrent.TimeoutException;

import nfc.CommandHandler;
import nfc.ContentType;
import nfc.NfcTransportMessage;
import nfc.TimeoutMapper;

// Requests the NFC access state from the opened service, with timeouts handled by a fallback
public final class NfcAccessStateFunction implements AsyncFunction {
    public NfcAccessStateFunction() {
    }

    @Override
    public final ListenableFuture apply(Object arg) throws Exception {
        CommandHandler step = (NfcCapabilityService)arg;
        // No opened service means the chain fails with the same message as the capabilities step,
        // and nothing is sent.
        if(step == null) {
            throw new Exception("Failed to open NFC socket");
        } else {
            NfcTransportMessage request = new NfcTransportMessage(ContentType.NFC_ACCESS_GET_STATE, null);
            // The state reply gets only 500 ms, against 5000 ms for capabilities.
            SyncListener response = step.transferManager.sendMessage(request, 500L, 0);
            NfcReplyStepFunction stateMapper = new NfcReplyStepFunction(step, 4);
            Executor executor = step.executor;
            ListenableFuture state = com.google.common.util.concurrent.Futures.transformAsync(response, stateMapper, executor);
            TimeoutMapper mapper = TimeoutMapper.TIMEOUT_TO_NULL;
            // A TimeoutException from the state request goes through TimeoutMapper.TIMEOUT_TO_NULL.
            // The fallback, not state, is what later steps receive.
            return com.google.common.util.concurrent.Futures.catching(state, TimeoutException.class, mapper, executor);
        }
    }
}
