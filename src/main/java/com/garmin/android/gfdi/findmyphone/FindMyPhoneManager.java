/*
 * Answers find-my-phone and cancel requests from the peer and passes them on to observers.
 * initialize must run first, to register the manager with the dispatcher for both message ids.
 * Each matching request is then acknowledged with a status-0 response and afterwards republished
 * as a typed message. sendCancel sends a fresh cancel message through the dispatcher's retrying
 * write.
 */
package com.garmin.android.gfdi.findmyphone;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.Observable;

public class FindMyPhoneManager extends Observable implements StateManager,
        RequestListener {
    public final static String INTENT_ACTION = FindMyPhoneManager.class.getName();
    public final Dispatcher mDispatcher;

    public FindMyPhoneManager(final Dispatcher inDispatcher) {
        super();
        mDispatcher = inDispatcher;
    }

    @Override
    public void initialize() {
        mDispatcher.registerRequestListener(
                FindMyPhoneMessage.MESSAGE_ID, this);
        mDispatcher.registerRequestListener(
                CancelFindMyPhoneMessage.MESSAGE_ID, this);
    }

    @Override
    public void terminate() {
        // Only drops observers; the dispatcher registrations made in initialize stay in place.
        this.deleteObservers();
    }

    @Override
    public void onMessageReceived(final MessageBase inRequest) {
        if (inRequest.getMessageId() == FindMyPhoneMessage.MESSAGE_ID) {
            final FindMyPhoneResponseMessage response = new FindMyPhoneResponseMessage();
            response.setMessageStatus(0);
            mDispatcher.sendResponse(response);
            // Observable ignores notifyObservers unless setChanged was called first. The reply has
            // already been sent before any observer runs.
            setChanged();
            notifyObservers(new FindMyPhoneMessage(inRequest));
        } else if (inRequest.getMessageId() == CancelFindMyPhoneMessage.MESSAGE_ID) {
            final CancelFindMyPhoneResponseMessage response = new CancelFindMyPhoneResponseMessage();
            response.setMessageStatus(0);
            mDispatcher.sendResponse(response);
            setChanged();
            notifyObservers(new CancelFindMyPhoneMessage(inRequest));
        }
    }

    public void sendCancel() {
        mDispatcher.writeWithRetries(new CancelFindMyPhoneMessage(), null);
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }
}
