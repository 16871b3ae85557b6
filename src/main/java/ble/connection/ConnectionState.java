package ble.connection;

import android.os.Message;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The states of one SingleShotConnection attempt. Each state lists the states it may be entered
 * from; a transition is sent to the connection's handler as a message whose what is the state's
 * ordinal (the control messages of the connection start at 1000).
 */
public enum ConnectionState {
    NOT_STARTED(new ConnectionState[] {null}),
    SCANNING(NOT_STARTED),
    CONNECTING_GATT(NOT_STARTED, SCANNING),
    WAITING_FOR_BOND(CONNECTING_GATT),
    DISCOVERING_SERVICES(CONNECTING_GATT, WAITING_FOR_BOND),
    AVAILABLE(DISCOVERING_SERVICES),
    DISCONNECTING(WAITING_FOR_BOND, DISCOVERING_SERVICES, AVAILABLE),
    FINISHED(new ConnectionState[] {null}) {
        @Override
        public boolean canTransitionFrom(ConnectionState state) {
            // Reachable from every state but itself, so a second finish message does nothing.
            return state != FINISHED;
        }
    };

    public final Set<ConnectionState> previousStates;

    ConnectionState(ConnectionState... previousStates) {
        this.previousStates = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(previousStates)));
    }

    public boolean canTransitionFrom(ConnectionState previous) {
        return this.previousStates.contains(previous);
    }

    public final Message toMessage(int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = ordinal();
        message.arg1 = arg1;
        message.obj = obj;
        return message;
    }
}
