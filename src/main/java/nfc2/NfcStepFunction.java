package nfc2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

import android.os.Bundle;

import androidx.media3.extractor.mp4.NfcTransformFunction;

import app.dive.util.SyncListener;

import ble.connection.BleConnection;
import ble.connection.GattConnection;
import ble.connection.SingleShotConnection;


import java.util.concurrent.TimeoutException;

import nfc.CommandHandler;
import nfc.ContentType;
import nfc.NfcTransportMessage;
import nfc.TimeoutMapper;

import tasks.SubmitTask;

// Steps of the NFC setup chain (connect, capabilities request) and the MTU request, chosen by step
public final class NfcStepFunction implements AsyncFunction {
    public final int step;
    public final Object target;

    public NfcStepFunction(Object target, int step) {
        this.step = step;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object arg) throws Exception {
        NfcServiceHandler service;
        switch(step) {
            case 0: {
                Bundle input = (Bundle)arg;
                service = (NfcServiceHandler)target;
                service.extras = input;
                // Two tries means the first attempt plus one retry, because NfcRetryFunction
                // passes 1 on the second call. At 0 the chain fails.
                return NfcServiceHandler.connectWithRetries(service, 2);
            }
            case 1: {
                Byte commandId = (Byte)arg;
                service = (NfcServiceHandler)target;
                CommandHandler cmdHandler = service.socket;
                // Without an opened socket the chain fails here, before the capabilities request
                // is sent.
                if(cmdHandler == null) {
                    throw new Exception("Failed to open NFC socket");
                }else {
                    NfcTransportMessage request = new NfcTransportMessage(ContentType.GET_CAPABILITIES, null);
                    // The capabilities reply gets up to 5000 ms, ten times the access-state
                    // timeout.
                    SyncListener response = cmdHandler.transferManager.sendMessage(request, 5000L, 0);
                    NfcTransformFunction transformer = new NfcTransformFunction(cmdHandler, 2);
                    Executor executor = cmdHandler.executor;
                    ListenableFuture capabilities = com.google.common.util.concurrent.Futures.transform(response, transformer, executor);
                    TimeoutMapper mapper = TimeoutMapper.TIMEOUT_ERROR;
                    // The fallback handles a TimeoutException through TimeoutMapper.TIMEOUT_ERROR.
                    // It listens on capabilities through the handler's executor and is returned in
                    // its place.
                    return com.google.common.util.concurrent.Futures.catching(capabilities, TimeoutException.class, mapper, executor);
                }
            }
            default: {
                Void input = (Void)arg;
                SingleShotConnection connection = (SingleShotConnection)target;
                ListenableFuture req;
                // On Android 14 or later a direct (non auto-connect) connection skips the explicit
                // MTU request and returns a completed empty future. Auto-connect connections and older
                // releases still submit it.
                if(BleConnection.isAndroid14OrLater() && !connection.autoConnect) {
                    connection.logger.info("Skip direct requestMtu");
                    req = com.google.common.util.concurrent.Futures.immediateVoidFuture();
                }else {
                    GattConnection manager = connection.gattManager;
                    req = manager.submit(new SubmitTask(manager, 1));
                }
                return req;
            }
        }
    }
}
