/*
 * Answers every request message (ID 5001) from the device with a "message not supported" reply,
 * once initialize has registered it with the dispatcher. It also sends request and timeout
 * messages to the device without tracking their outcome.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

public class RequestStateManager implements StateManager, RequestListener
{

    public static final String INTENT_ACTION = RequestStateManager.class.getName ();

    public final Dispatcher mDispatcher;

    public RequestStateManager (Dispatcher dispatcher)
    {
        this.mDispatcher = dispatcher;
    }

    @Override
    public void initialize ()
    {
        this.mDispatcher.registerRequestListener (RequestMessage.MESSAGE_ID, this);
    }

    @Override
    public void terminate ()
    {
    }

    @Override
    public void onMessageReceived (MessageBase message)
    {
        // Only the registered ID gets a reply; any other message delivered here is ignored.
        if (message.getMessageId () == RequestMessage.MESSAGE_ID)
        {
            final RequestResponseMessage response = new RequestResponseMessage ();
            response.setResponse (RequestResponseMessage.Response.MESSAGE_NOT_SUPPORTED);
            this.mDispatcher.sendResponse (response);
        }
    }

    @Override
    @NonNull
    public String getIntentAction ()
    {
        return INTENT_ACTION;
    }

    public void requestMessage (int messageId)
    {
        final RequestMessage request = new RequestMessage (messageId);
        // With a null listener, the outcome of the send is not reported back to this class.
        this.mDispatcher.writeWithRetries (request, null);
    }

    public void sendTimeout (int messageId)
    {
        final RequestTimeoutMessage timeout = new RequestTimeoutMessage (messageId);
        this.mDispatcher.writeWithRetries (timeout, null);
    }
}
