package com.garmin.android.gfdi.vector;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListenerAdapter;
import com.garmin.android.gfdi.framework.SendMessageStatusCallback;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.Observable;

/**
 * Handles Vector pedal pairing status messages from the device and sends
 * sensor pairing requests to it.
 */
public class VectorPedalPairingStateManager extends Observable implements StateManager, RequestListener {

    public static final String INTENT_ACTION = VectorPedalPairingStateManager.class.getName();

    public final Dispatcher mDispatcher;

    /**
     * @param dispatcher The {@link Dispatcher} this state manager should use to
     *                   send requests and responses.
     */
    public VectorPedalPairingStateManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // Registering itself means this manager handles only pedal pairing status messages.
        mDispatcher.registerRequestListener(VectorPedalPairingMessage.MESSAGE_ID, this);
    }

    @Override
    public void terminate() {
        deleteObservers();
    }

    @Override
    public void onMessageReceived(MessageBase msg) {
        VectorPedalPairingMessage message = new VectorPedalPairingMessage(msg);
        // send response first
        ResponseBase response = new ResponseBase();
        response.setRequestMessageId(VectorPedalPairingMessage.MESSAGE_ID);
        response.setMessageStatus(0);
        mDispatcher.sendResponse(response);

        // then let app know.
        setChanged();
        notifyObservers(message);
    }

    /**
     * Sends a sensor pairing request to the device.
     */
    public void sendPairSensorRequest(SendMessageStatusCallback callback) {
        ResponseListenerAdapter responseListener = null;
        // A null callback leaves the listener null, so no result is reported back.
        if (callback != null) {
            responseListener = new ResponseListenerAdapter(callback);
        }

        // The new request carries zero sensors and the minimum length set by its constructor.
        mDispatcher.writeWithRetries(new VectorSensorPairingRequestMessage(), responseListener);
    }
}
