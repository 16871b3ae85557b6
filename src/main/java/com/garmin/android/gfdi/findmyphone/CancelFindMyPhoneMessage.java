/*
 * Builds or wraps the message that cancels find-my-phone. FindMyPhoneManager sends a new one from
 * sendCancel, and it wraps an incoming one before passing it to observers. With no payload, the
 * payload ends at 4 and the frame is 6 bytes.
 */
package com.garmin.android.gfdi.findmyphone;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class CancelFindMyPhoneMessage extends MessageBase {
    public static final int MESSAGE_ID = 5040;
    public static final int PAYLOAD_END = 4;
    public static final int FIXED_MESSAGE_LENGTH = 6;

    public CancelFindMyPhoneMessage() {
        super(FIXED_MESSAGE_LENGTH);

        this.setMessageId(MESSAGE_ID);
        this.setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public CancelFindMyPhoneMessage(final MessageBase base) {
        super(base);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[cancel find my phone] msg id: %1$d, length: %2$d, crc: 0x%3$04x",
                getMessageId(), getMessageLength(), getCrc());
    }
}
