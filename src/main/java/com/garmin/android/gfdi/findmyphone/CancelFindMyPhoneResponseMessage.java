/*
 * Builds or wraps the reply to a cancel message. It carries nothing beyond the ResponseBase
 * fields, so the payload ends at 7 in a 9-byte frame. The new-frame constructor links the reply to
 * CancelFindMyPhoneMessage's id, and FindMyPhoneManager sets its status before sending it.
 */
package com.garmin.android.gfdi.findmyphone;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class CancelFindMyPhoneResponseMessage extends ResponseBase {
    public static final int MESSAGE_LENGTH = 9;
    public static final int PAYLOAD_END = 7;

    public CancelFindMyPhoneResponseMessage() {
        super(MESSAGE_LENGTH);

        this.setMessageLength(MESSAGE_LENGTH);
        this.setRequestMessageId(CancelFindMyPhoneMessage.MESSAGE_ID);
    }

    public CancelFindMyPhoneResponseMessage(final MessageBase base) {
        super(base);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[cancel find my phone response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, crc: 0x%5$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()), getCrc());
    }
}
