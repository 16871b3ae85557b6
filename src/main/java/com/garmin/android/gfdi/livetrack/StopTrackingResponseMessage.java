/*
 * Acknowledgement of StopTrackingMessage. The no-argument constructor points its request ID at
 * that request, and LiveTrackStateManager.sendStopTrackingResponse sets status 0 and sends it;
 * toString prints the status through messageStatusToString.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class StopTrackingResponseMessage extends ResponseBase {
    public StopTrackingResponseMessage() {
        setRequestMessageId(StopTrackingMessage.MESSAGE_ID);
    }

    public StopTrackingResponseMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[stop tracking response] length: %1$d, request message id: %2$d, message status: %3$s, crc: 0x%4$04x",
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getCrc());
    }
}
