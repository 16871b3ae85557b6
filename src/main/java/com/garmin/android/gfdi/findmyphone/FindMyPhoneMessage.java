/*
 * Builds or wraps the find-my-phone request, which carries a single duration byte at offset 4, so
 * the payload ends at 5 and the frame is 7 bytes.
 */
package com.garmin.android.gfdi.findmyphone;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class FindMyPhoneMessage extends MessageBase {
    public static final int MESSAGE_ID = 5039;
    public static final int DURATION_OFFSET = 4;//0x4
    public static final int DURATION_LENGTH = 1;//0x1
    public static final int PAYLOAD_END = DURATION_OFFSET + DURATION_LENGTH;//0x5
    public static final int FIXED_MESSAGE_LENGTH = 7;

    /**
     * The duration can be set only here, since setDuration is private; a wrapped frame keeps
     * whatever duration it arrived with.
     */
    public FindMyPhoneMessage(byte duration) {
        super(FIXED_MESSAGE_LENGTH);

        this.setMessageId(MESSAGE_ID);
        setDuration(duration);
        this.setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public FindMyPhoneMessage(final MessageBase base) {
        super(base);
    }

    private void setDuration(byte inDuration) {
        this.frame[DURATION_OFFSET] = inDuration;
    }

    /**
     * Returned as a signed byte, so durations above 127 come back negative.
     */
    public byte getDuration() {
        return this.frame[DURATION_OFFSET];
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[find my phone] msg id: %1$d, length: %2$d, duration (second): %3$d, crc: 0x%4$04x",
                getMessageId(), getMessageLength(), getDuration(), getCrc());
    }
}
