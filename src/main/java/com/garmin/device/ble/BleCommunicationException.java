/*
 * Checked I/O exception for BLE operations that keeps an error code and builds its message once,
 * at construction. Three fixed codes at the bottom of the int range get named reasons. Any other
 * code is reported as a Gatt status.
 */
package com.garmin.device.ble;

import app.onboarding3.Utils2;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class BleCommunicationException extends IOException
{
    // Error values
    private static final int ERROR_UNSPECIFIED = Integer.MIN_VALUE + 1;
    private static final int ERROR_TIMEOUT = Integer.MIN_VALUE + 2;
    private static final int ERROR_NO_DEVICE = Integer.MIN_VALUE;

    public final int errorCode;
    public final String message;

    public BleCommunicationException()
    {
        this(null, ERROR_UNSPECIFIED);
    }

    public BleCommunicationException(String info)
    {
        this(info, ERROR_UNSPECIFIED);
    }

    public BleCommunicationException( String info, int errorCode )
    {
        super();
        this.errorCode = errorCode;
        message = formatMessage(errorCode, info);
    }

    /**
     * Only a TimeoutException cause maps to the timeout code; any other cause, or null, gives the
     * unspecified code.
     */
    public BleCommunicationException( String info, Throwable throwable )
    {
        super(throwable);

        if (throwable instanceof TimeoutException )
        {
            errorCode = ERROR_TIMEOUT;
        }
        else
        {
            errorCode = ERROR_UNSPECIFIED;
        }

        message = formatMessage(errorCode, info);
    }

    /**
     * With info "write" and the timeout code this yields "write: Communication Timeout"; a null or
     * empty info uses the prefix "Operation failed: " with the reason instead.
     */
    public static String formatMessage(final int errorCode, final String info)
    {
        String failureReason;

        switch( errorCode )
        {
            case BleCommunicationException.ERROR_NO_DEVICE:
                failureReason = "Device Disconnected";
                break;

            case BleCommunicationException.ERROR_TIMEOUT:
                failureReason = "Communication Timeout";
                break;

            case BleCommunicationException.ERROR_UNSPECIFIED:
                failureReason = "Unspecified Failure";
                break;

            default:
                failureReason = Utils2.concatIntStringString(errorCode, "Gatt status [", "]");
        }

        return TextUtils.isEmpty(info) ? Utils2.appendString("Operation failed: ", failureReason) : (info + ": " + failureReason);
    }

    /**
     * Returns the preformatted text rather than the superclass message, which is null or derived
     * from the cause.
     */
    @Override
    public final String getMessage()
    {
        return message;
    }
}
