/*
 * Coordinates the LiveTrack exchange with one remote device over the Dispatcher it is built with.
 * Outgoing requests (start, stop and auto-start failure) go through writeWithRetries with the
 * caller's listener, while replies go through sendResponse. Once initialize has registered it for
 * three incoming message IDs, onMessageReceived answers auto-start and cancel requests itself and
 * then tells Observable subscribers which request arrived. mLiveTrackStartTime holds the start
 * time of the last start request and is reset to DEFAULT_START_TIME by stop requests and by each
 * response this class sends.
 */
package com.garmin.android.gfdi.livetrack;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Manager of the state relating to the LiveTrack feature.
 * </p>
 */
public class LiveTrackStateManager extends Observable implements StateManager, RequestListener {
    /**
     * The fully qualified class name serves as the action string that getIntentAction returns.
     */
    public static final String INTENT_ACTION = LiveTrackStateManager.class.getName();

    /**
     * Sent in every start request in place of TrackingRequestMessage's own default of 6; the
     * sample rate of 2 matches that class's default.
     */
    public static final int DEFAULT_TRANSFER_RATE = 10;
    public static final int DEFAULT_SAMPLE_RATE = 2;
    /**
     * TrackingRequestMessage's int -1 widened to long, stored whenever tracking stops or a
     * response is sent.
     */
    public static final long DEFAULT_START_TIME = TrackingRequestMessage.sDEFAULT_START_TIME;

    public final Dispatcher mDispatcher;
    public final Logger mLogger;
    public long mLiveTrackStartTime = DEFAULT_START_TIME;

    public LiveTrackStateManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        // The logger tag combines the class name, this instance and the device MAC address, so log
        // lines from managers for different devices can be told apart.
        mLogger = LoggerFactory.getLogger(Gfdi.createTag(LiveTrackStateManager.class.getSimpleName(), this, dispatcher.getMacAddress()));
    }

    private void sendAutoStartTrackingResponse() {
        mLogger.debug("sendAutoStartTrackingResponse");

        // Clears any start time stored by sendStartTrackingRequest before the acknowledgement goes
        // out.
        mLiveTrackStartTime = DEFAULT_START_TIME;
        // respond to remote device
        AutoStartTrackingResponseMessage response = new AutoStartTrackingResponseMessage();
        // Status 0 is the only status value this class writes into any of its responses.
        response.setMessageStatus(0);
        sendResponse(response);
    }

    private void sendCancelAutoStartTrackingResponse() {
        mLogger.debug("sendCancelAutoStartTrackingResponse");

        mLiveTrackStartTime = DEFAULT_START_TIME;
        // respond to remote device
        CancelAutoStartTrackingResponseMessage response = new CancelAutoStartTrackingResponseMessage();
        response.setMessageStatus(0);
        sendResponse(response);
    }

    
    /**
     * Logs the reply's full toString, then hands it to the dispatcher with no listener, unlike
     * requests, which go through writeWithRetries.
     */
    private void sendResponse(ResponseBase responseMessage) {
        mLogger.info("Sending " + responseMessage.toString());
        mDispatcher.sendResponse(responseMessage);
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // Must be called before any of these three requests can reach onMessageReceived; each ID
        // maps to one branch there.
        mDispatcher.registerRequestListener(StopTrackingMessage.MESSAGE_ID, this);
        mDispatcher.registerRequestListener(AutoStartTrackingMessage.MESSAGE_ID, this);
        mDispatcher.registerRequestListener(CancelAutoStartTrackingMessage.MESSAGE_ID, this);
    }

    @Override
    public void terminate() {
        // Removes observers only; the listener registrations made in initialize are not undone
        // here.
        deleteObservers();
    }

    /**
     * <p>
     * Tell the remote device to start LiveTrack.
     * </p>
     *
     * @param startTime - timestamp to start LiveTrack
     * @param responseListener - your response listener
     */
    public void sendStartTrackingRequest(long startTime, @NonNull ResponseListener responseListener) {
        // store the start time
        mLiveTrackStartTime = startTime;

        mLogger.debug("remoteDeviceStartLiveTrack: startTime[" + startTime + "]");
        // The start time is stored above before the write, so it stays set even if the remote
        // device rejects the request; the message carries rates 10 and 2.
        TrackingRequestMessage trackingRequest = new TrackingRequestMessage(DEFAULT_TRANSFER_RATE, DEFAULT_SAMPLE_RATE, startTime);
        mDispatcher.writeWithRetries(trackingRequest, responseListener);
    }

    /**
     * <p>
     * Tell the remote device to stop LiveTrack.
     * </p>
     *
     * @param responseListener - your response listener
     */
    public void sendStopTrackingRequest(@NonNull ResponseListener responseListener) {
        mLogger.debug("sendStopTrackingRequest");

        // The stored start time is cleared when stop is requested, before any reply arrives.
        mLiveTrackStartTime = DEFAULT_START_TIME;
        StopTrackingMessage stopTrackingRequestMessage = new StopTrackingMessage();
        mDispatcher.writeWithRetries(stopTrackingRequestMessage, responseListener);
    }

    /**
     * <p>
     * Respond to a remote device's request to stop LiveTrack.
     * </p>
     */
    public void sendStopTrackingResponse() {
        mLogger.debug("sendStopTrackingResponse");

        mLiveTrackStartTime = DEFAULT_START_TIME;
        // onMessageReceived does not reply to a stop request itself; this public method sends that
        // acknowledgement with status 0 after clearing the stored start time.
        StopTrackingResponseMessage stopTrackingResponseMessage = new StopTrackingResponseMessage();
        stopTrackingResponseMessage.setMessageStatus(0);
        sendResponse(stopTrackingResponseMessage);
    }

    /**
     * <p>
     * Tell the remote device that auto start LiveTrack failed.
     * </p>
     *
     * @param reasonCode - reason that auto start LiveTrack failed
     * @param responseListener - your response listener
     */
    public void sendAutoStartTrackingFailure(int reasonCode, @NonNull ResponseListener responseListener) {
        mLogger.debug("sendAutoStartTrackingFailure: reasonCode[" + reasonCode + "]");

        // reasonCode is narrowed to a byte before lookup: 257 becomes 1 and maps to
        // GENERAL_AUTO_START_FAILURE, while an unmapped code such as 9 resolves to null and goes
        // out as the byte -1.
        AutoStartTrackingFailureMessage.Reason reason = AutoStartTrackingFailureMessage.Reason.resolveReasonByValue((byte) reasonCode);
        AutoStartTrackingFailureMessage autoStartTrackingFailureMessage = new AutoStartTrackingFailureMessage(reason);
        mDispatcher.writeWithRetries(autoStartTrackingFailureMessage, responseListener);
    }

    @Override
    public void onMessageReceived(MessageBase messageBase) {
        // An ID matching none of the three branches is ignored without logging.
        if (messageBase.getMessageId() == StopTrackingMessage.MESSAGE_ID) {
            mLogger.trace("Stop live track requested");
            // setChanged must come before notifyObservers, or java.util.Observable skips the
            // notification.
            setChanged();
            // Observers get a freshly built StopTrackingMessage rather than the received frame,
            // and no reply is sent on this path.
            notifyObservers(new StopTrackingMessage());

        } else if (messageBase.getMessageId() == AutoStartTrackingMessage.MESSAGE_ID) {
            mLogger.trace("Auto start live track requested");
            // The acknowledgement goes out first, so the device is answered before any observer
            // runs.
            sendAutoStartTrackingResponse();
            setChanged();
            notifyObservers(new AutoStartTrackingMessage());
        } else if (messageBase.getMessageId() == CancelAutoStartTrackingMessage.MESSAGE_ID) {
            mLogger.trace("Cancel auto start live track requested");
            sendCancelAutoStartTrackingResponse();
            setChanged();
            // Unlike the other branches, this one gives observers a message that wraps the
            // received frame.
            notifyObservers(new CancelAutoStartTrackingMessage(messageBase));
        }
    }
}
