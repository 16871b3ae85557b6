package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The interface by which request listeners and state managers send messages
 * to the connected device.
 */
public interface Messenger
{
    /**
     * Send the provided message to the connected device.
     * 
     * @param message
     *      The message to send.
     */
    void writeWithRetries (@NonNull MessageBase message,
                           @Nullable ResponseListener responseListener);

    /**
     * Overload that takes an explicit timeout, in milliseconds according to the parameter name.
     */
    void writeWithRetries (@NonNull MessageBase message,
                           @Nullable ResponseListener responseListener, long timeoutMillis);

    /**
     * Sets a request listener for the given message ID.
     * 
     * @param messageId
     *      The ID of the message this listener is interested in.
     * @param requestListener
     *      The request listener.
     */
    void registerRequestListener (int messageId, RequestListener requestListener);

    /**
     * Implementations report the largest GFDI message length for this connection.
     */
    int getMaxGfdiMessageLength ();

    /**
     * @return The MAC address.
     */
    @NonNull
    String getMacAddress ();

    /**
     * Sends the given response.
     */
    void sendResponse (@NonNull ResponseBase response);
}
