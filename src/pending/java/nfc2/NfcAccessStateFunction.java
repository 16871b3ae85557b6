package nfc2;

import androidx.media3.common.o_2;

import app.dive.util.BleResult;
import app.dive.util.FallbackFuture;
import app.dive.util.FutureDefaults;
import app.dive.util.ResultFuture;
import app.dive.util.ResultFunction;
import app.dive.util.SyncListener;
import app.dive.util.TaskExecutor;

import executors.ExecutorUtils;

import java.util.concurrent.TimeoutException;

import nfc.CommandHandler;
import nfc.NfcCommand;
import nfc.NfcTransportMessage;
import nfc.TimeoutMapper;

// Requests the NFC access state from the opened service, with timeouts handled by a fallback
public final class NfcAccessStateFunction implements ResultFunction {
    public NfcAccessStateFunction() {
    }

    @Override
    public final BleResult apply(Object arg) throws Exception {
        CommandHandler step = (NfcCapabilityService)arg;
        // No opened service means the chain fails with the same message as the capabilities step,
        // and nothing is sent.
        if(step == null) {
            throw new Exception("Failed to open NFC socket");
        } else {
            NfcTransportMessage request = new NfcTransportMessage(NfcCommand.NFC_ACCESS_GET_STATE, null);
            // The state reply gets only 500 ms, against 5000 ms for capabilities.
            SyncListener response = step.lockManager.send(request, 500L, 0);
            o_2 stateMapper = new o_2(step, 4);
            TaskExecutor executor = step.executor;
            ResultFuture state = com.google.common.util.concurrent.Futures.transformAsync(response, stateMapper, executor);
            TimeoutMapper mapper = TimeoutMapper.ACCESS_STATE;
            int defaultValue = FutureDefaults.DEFAULT_VALUE;
            // A TimeoutException from the state request goes through TimeoutMapper.ACCESS_STATE.
            // The fallback, not state, is what later steps receive.
            FallbackFuture fallback = new FallbackFuture(state, TimeoutException.class, mapper);
            state.addListener(fallback, ExecutorUtils.wrapExecutor(executor, fallback));
            return fallback;
        }
    }
}
