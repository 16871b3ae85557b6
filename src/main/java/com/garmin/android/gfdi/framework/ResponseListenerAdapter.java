/*
 * Converts each of the three ResponseListener outcomes into a single SendMessageStatusCallback
 * status. Acknowledged maps to OK, unknown or not supported to NOT_SUPPORTED, and send failure to
 * FAILED. The response objects and the error code are not passed on.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

/**
 * Adapts a {@link SendMessageStatusCallback} to a {@link ResponseListener}.
 */
public class ResponseListenerAdapter implements ResponseListener
{
    @NonNull
    public final SendMessageStatusCallback mCallback;

    public ResponseListenerAdapter (@NonNull SendMessageStatusCallback callback)
    {
        mCallback = callback;
    }

    @Override
    public void onMessageUnknownOrNotSupported (ResponseBase response)
    {
        mCallback.onSendResult (SendMessageStatusCallback.Status.NOT_SUPPORTED);
    }

    @Override
    public void onMessageAcknowledged (ResponseBase response)
    {
        mCallback.onSendResult (SendMessageStatusCallback.Status.OK);
    }

    @Override
    public void onFailedToSendMessage (int errorCode)
    {
        // The numeric error code is dropped; callers only learn that the send failed.
        mCallback.onSendResult (SendMessageStatusCallback.Status.FAILED);
    }
}
