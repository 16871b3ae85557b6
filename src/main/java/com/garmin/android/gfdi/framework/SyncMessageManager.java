/*
 * Handles sync traffic between the device and its Observers. After initialize registers it for
 * messages 5027 and 5037, each incoming one is acknowledged through the dispatcher and published
 * to observers wrapped in its event type. sendSupportedFileTypesRequest sends a request with this
 * object as the response listener. Replies whose request ID is 5031 are published as
 * SupportedFileTypesResponseMessage. terminate removes all observers, so later events reach no
 * one.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.event.QueuedDownloadRequestMessage;
import com.garmin.android.gfdi.event.QueuedDownloadRequestResponseMessage;
import com.garmin.android.gfdi.event.SyncRequestMessage;
import com.garmin.android.gfdi.event.SyncRequestResponseMessage;
import com.garmin.android.gfdi.filetransfer.SupportedFileTypesRequestMessage;
import com.garmin.android.gfdi.filetransfer.SupportedFileTypesResponseMessage;

import java.util.Observable;

public class SyncMessageManager extends Observable implements StateManager, RequestListener,
                                                              ResponseListener
{
    public static final String INTENT_ACTION = SyncMessageManager.class.getName ();

    public final Dispatcher mDispatcher;

    public SyncMessageManager (Dispatcher dispatcher)
    {
        this.mDispatcher = dispatcher;
    }

    @Override
    public void initialize ()
    {
        this.mDispatcher.registerRequestListener (5037, this);
        this.mDispatcher.registerRequestListener (5027, this);
    }

    @Override
    public void terminate ()
    {
        // Only observers are removed; the listener registrations made in initialize are not undone
        // here.
        this.deleteObservers ();
    }

    @Override
    public void onMessageReceived (MessageBase message)
    {
        if (message.getMessageId () == 5027)
        {
            // For 5027 the acknowledgement is sent before observers are notified. Below, 5037
            // notifies first and then replies.
            final QueuedDownloadRequestResponseMessage response = new QueuedDownloadRequestResponseMessage ();
            response.setMessageStatus (ResponseBase.MessageStatus.ACK);
            response.setResponse (QueuedDownloadRequestResponseMessage.QueuedDownloadResponse.OKAY);
            this.mDispatcher.sendResponse (response);

            // Observable's notifyObservers does nothing unless setChanged was called first, so
            // each notification is preceded by it.
            this.setChanged ();
            this.notifyObservers (new QueuedDownloadRequestMessage (message));
        }
        else if (message.getMessageId () == 5037)
        {
            final SyncRequestMessage request = new SyncRequestMessage (message);
            // A sync request whose option parses to null is still acknowledged, but observers are
            // not told about it.
            if (null != request.getOption ())
            {
                this.setChanged ();
                this.notifyObservers (request);
            }

            final ResponseBase response = new SyncRequestResponseMessage ();
            response.setMessageStatus (ResponseBase.MessageStatus.ACK);
            this.mDispatcher.sendResponse (response);
        }
    }

    @Override
    public void onMessageUnknownOrNotSupported (ResponseBase response)
    {
        // Both the not-supported and acknowledged outcomes publish the same event type, so
        // observers must read its status to tell them apart.
        if (5031 == response.getRequestMessageId ())
        {
            this.setChanged ();
            this.notifyObservers (new SupportedFileTypesResponseMessage (response));
        }

    }

    @Override
    public void onMessageAcknowledged (ResponseBase response)
    {
        if (5031 == response.getRequestMessageId ())
        {
            this.setChanged ();
            this.notifyObservers (new SupportedFileTypesResponseMessage (response));
        }
    }

    @Override
    public void onFailedToSendMessage (int errorCode)
    {
    }

    @Override
    @NonNull
    public String getIntentAction ()
    {
        return SyncMessageManager.INTENT_ACTION;
    }

    public void sendSupportedFileTypesRequest ()
    {
        final SupportedFileTypesRequestMessage message = new SupportedFileTypesRequestMessage ();
        // Passing this as the listener routes the device's reply to onMessageAcknowledged or
        // onMessageUnknownOrNotSupported above.
        this.mDispatcher.writeWithRetries (message, this);
    }
}
