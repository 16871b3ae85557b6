/*
 * Acknowledgement for AutoStartTrackingMessage. LiveTrackStateManager builds one with the
 * no-argument constructor, which sets the request ID, then writes status 0 and sends it before
 * notifying its observers. The MessageBase constructor wraps a received response.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class AutoStartTrackingResponseMessage extends ResponseBase {
    public AutoStartTrackingResponseMessage() {
        setRequestMessageId(AutoStartTrackingMessage.MESSAGE_ID);
    }

    public AutoStartTrackingResponseMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[auto start tracking response] length: %1$d, request message id: %2$d, message status: %3$s, crc: 0x%4$04x",
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getCrc());
    }
}
