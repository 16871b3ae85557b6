/*
 * Builds or wraps the reply to a find-my-phone request. It carries nothing beyond the ResponseBase
 * fields, so the payload ends at 7 in a 9-byte frame. FindMyPhoneManager creates it with the
 * new-frame constructor, which links it to FindMyPhoneMessage's id, and sets its status before
 * sending it.
 */
package com.garmin.android.gfdi.findmyphone;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class FindMyPhoneResponseMessage extends ResponseBase {
    public static final int MESSAGE_LENGTH = 9;
    public static final int PAYLOAD_END = 7;

    public FindMyPhoneResponseMessage() {
        super(MESSAGE_LENGTH);

        this.setMessageLength(MESSAGE_LENGTH);
        this.setRequestMessageId(FindMyPhoneMessage.MESSAGE_ID);
    }

    public FindMyPhoneResponseMessage(final MessageBase base) {
        super(base);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[find my phone response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, crc: 0x%5$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()), getCrc());
    }
}
