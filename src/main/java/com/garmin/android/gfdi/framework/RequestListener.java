package com.garmin.android.gfdi.framework;

/**
 * Implementations are passed to Messenger.registerRequestListener along with the message ID they
 * handle.
 */
public interface RequestListener
{
    /**
     * Called when a request message is received.
     * 
     * @param request
     *      The received message
     */
    void onMessageReceived (MessageBase request);
}
