/*
 * Response sent back for AutoStartTrackingFailureMessage: the no-argument constructor ties it to
 * that request's message ID, and the MessageBase constructor wraps a received frame. toString
 * reports length, request ID, status and CRC in the device's default locale.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class AutoStartTrackingFailureResponseMessage extends ResponseBase {
    public AutoStartTrackingFailureResponseMessage() {
        setRequestMessageId(AutoStartTrackingFailureMessage.MESSAGE_ID);
    }

    public AutoStartTrackingFailureResponseMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[auto start tracking failure response] length: %1$d, request message id: %2$d, message status: %3$s, crc: 0x%4$04x",
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getCrc());
    }
}
