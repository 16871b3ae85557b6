/*
 * Acknowledgement of CancelAutoStartTrackingMessage, created through the no-argument constructor
 * so that its request ID points at that request. LiveTrackStateManager writes status 0 into it and
 * sends it right after a cancel request arrives, and the MessageBase constructor wraps a received
 * reply.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class CancelAutoStartTrackingResponseMessage extends ResponseBase {
    public CancelAutoStartTrackingResponseMessage() {
        setRequestMessageId(CancelAutoStartTrackingMessage.MESSAGE_ID);
    }

    public CancelAutoStartTrackingResponseMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[cancel auto start tracking response] length: %1$d, request message id: %2$d, message status: %3$s, crc: 0x%4$04x",
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getCrc());
    }
}
