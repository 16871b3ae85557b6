package com.garmin.android.gfdi.event;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.ResponseListenerAdapter;
import com.garmin.android.gfdi.framework.SendMessageStatusCallback;
import com.garmin.android.gfdi.framework.StateManager;

/**
 * A manager to abstract higher level communications.
 */
public class SystemEventStateManager implements StateManager {
    /**
     * The intent action is this class's fully qualified name, so it is unique to this manager.
     */
    public final static String INTENT_ACTION = SystemEventStateManager.class.getName();
    /**
     * The controller to enqueue all messages to the hardware.
     */
    public final Dispatcher mDispatcher;

    /**
     * Constructs a new instance using the given dispatcher for all upstream and downstream messages.
     *
     * @param dispatcher which controls the queueing of messages to the hardware.
     */
    public SystemEventStateManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    /**
     * Nothing is allocated or registered here beyond the dispatcher passed in, so initialize and
     * terminate have nothing to do.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void terminate() {
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    public void sendSystemEvent(@NonNull SystemEventMessage.SystemEventType type) {
        // Sends the event without a callback, so the dispatcher receives a null listener.
        sendSystemEvent(type, null);
    }

    /**
     * Sends a system event message to the device.
     *
     * @param type of system event that is being sent.
     * @param callback to call when the message has been sent or is about to time out.
     */
    public void sendSystemEvent(@NonNull SystemEventMessage.SystemEventType type, SendMessageStatusCallback callback) {
        // The message carries no event data, so its size is 1 and its length is 9.
        SystemEventMessage request = new SystemEventMessage(type);
        ResponseListenerAdapter listener = null;

        // A listener is created only when a callback is given. Otherwise null is handed to the
        // dispatcher.
        if (null != callback) {
            listener = new ResponseListenerAdapter(callback);
        }

        mDispatcher.writeWithRetries(request, listener);
    }
}
