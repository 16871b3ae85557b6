/*
 * Joins a request manager and a response manager over one dispatcher into one protobuf service. It
 * acts as the listener for both and forwards their callbacks to a single outside listener. It
 * remembers the ids of requests that arrived from the device, so respond answers only those and
 * each only once. initialize must run before any traffic so that both managers report here, and
 * terminate stops both.
 */
package com.garmin.android.gfdi.protobuf.state;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.device.datatypes.capabilities.ProtobufCapability;

import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtobufStateManager implements ProtobufListener, StateManager, ProtobufCapability {

    public static final String INTENT_ACTION = ProtobufStateManager.class.getName();

    /**
     * Ids of device requests accepted by the outside listener and not yet answered; a
     * copy-on-write set lets different threads add and remove ids without locking.
     */
    public final CopyOnWriteArraySet<Integer> mPendingDeviceRequests = new CopyOnWriteArraySet<>();
    public final ProtobufRequestStateManager mRequestManager;
    public final ProtobufResponseStateManager mResponseManager;
    public final Logger mLogger;

    public ProtobufListener mListener;

    public int nextRequestId = 0;

    public ProtobufStateManager(Dispatcher dispatcher) {
        mRequestManager = new ProtobufRequestStateManager(dispatcher);
        mResponseManager = new ProtobufResponseStateManager(dispatcher);

        mLogger = LoggerFactory.getLogger(Gfdi.createTag(ProtobufStateManagerBase.class.getSimpleName(), this, dispatcher.getMacAddress()));
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return ProtobufStateManager.INTENT_ACTION;
    }

    @Override
    public void initialize() {
        mRequestManager.setProtobufListener(this);
        mRequestManager.initialize();

        mResponseManager.setProtobufListener(this);
        mResponseManager.initialize();
    }

    @Override
    public void initiateProtobufRequest(int requestId, byte[] data) {
        sendRequest(requestId, data);
    }

    @Override
    public void onMessageFailed(int requestId) {
        if (mListener != null) {
            mListener.onMessageFailed(requestId);
        }
    }

    /**
     * Adds the id before calling the listener so that a respond made inside that call finds it,
     * and removes it again when there is no listener or the listener declines.
     */
    @Override
    public boolean onProtobufRequest(int requestId, byte[] data) {
        mPendingDeviceRequests.add(requestId);

        // Notify listener
        if (mListener != null && mListener.onProtobufRequest(requestId, data)) {
            return true;
        }
        mPendingDeviceRequests.remove(requestId);

        return false;
    }

    @Override
    public void onProtobufResponse(int requestId, byte[] data) {
        if (mListener != null) {
            mListener.onProtobufResponse(requestId, data);
        }
    }

    @Override
    public void respondToProtobufRequest(int requestId, byte[] data) {
        this.respond(requestId, data);
    }

    /**
     * Removing the id both checks and consumes it, so a second respond for the same id, or one for
     * an id never received, is only logged.
     */
    public void respond(int requestId, byte[] data) {
        final boolean knownId = mPendingDeviceRequests.remove(requestId);
        if (knownId) {
            mResponseManager.sendProtobufResponse(requestId, data);
        } else {
            this.mLogger.error("Cannot send response for unknown request id " + requestId);
        }
    }

    /**
     * Returns the caller's id unchanged; null or empty data is dropped by the request manager.
     */
    public int sendRequest(int requestId, byte[] data) {
        mRequestManager.sendProtobufRequest(requestId, data);
        return requestId;
    }

    public void setListener(ProtobufListener listener) {
        mListener = listener;
    }

    @Override
    public void terminate() {
        mRequestManager.terminate();
        mResponseManager.terminate();
    }
}
