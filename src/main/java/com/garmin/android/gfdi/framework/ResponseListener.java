package com.garmin.android.gfdi.framework;

/**
 * Receives the outcome of a message sent through Messenger.writeWithRetries.
 */
public interface ResponseListener
{

    /**
     * The message was received by the device, but the message type was not
     * recognized (aka 'unknown or not supported').
     * 
     * @param response
     *      The response message, not {@code null}.
     */
    void onMessageUnknownOrNotSupported (ResponseBase response);

    /**
     * The message was received and acknowledged.
     * 
     * @param response
     *      The response message, not {@code null}.
     */
    void onMessageAcknowledged (ResponseBase response);

    /**
     * There was an error sending the message to the device.
     */
    void onFailedToSendMessage (int errorCode);
}
