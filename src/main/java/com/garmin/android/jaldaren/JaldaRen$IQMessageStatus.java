package com.garmin.android.jaldaren;

/**
 * An enum describing the possible status codes for {@link IQSendMessageListener}.
 */
public enum JaldaRen$IQMessageStatus
{
    /**
     * The Message was successfully transferred to a Connect IQ application.
     */
    SUCCESS,

    /**
     * An unknown error has occurred.
     */
    FAILURE_UNKNOWN,

    /**
     * The Message is in an invalid format.
     */
    FAILURE_INVALID_FORMAT,

    /**
     * The Message is too large to be transferred to a Connect IQ Mobile enabled device.
     */
    FAILURE_MESSAGE_TOO_LARGE,

    /**
     * A message type that is not supported is being used.
     */
    FAILURE_UNSUPPORTED_TYPE,

    /**
     * An error has occurred during the transfer of the Message, so it could not be delivered.
     */
    FAILURE_DURING_TRANSFER,

    /**
     * The Message could not be transferred because the {@link com.garmin.android.jaldaren.IQDevice}
     * is invalid.
     */
    FAILURE_INVALID_DEVICE,
    
    /**
     * The {@link com.garmin.android.jaldaren.IQDevice} in question is not connected.
     */
    FAILURE_DEVICE_NOT_CONNECTED
}
