/*
 * Request asking for LiveTrack to start automatically. A new instance is a 6-byte frame with only
 * MESSAGE_ID set, while the MessageBase constructor wraps a frame that was received.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class AutoStartTrackingMessage extends MessageBase {
    public static final int MESSAGE_ID = 5046; // 0x13b6

    public AutoStartTrackingMessage() {
        super(6);
        setMessageId(MESSAGE_ID);
    }

    public AutoStartTrackingMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[auto start tracking request] length: %1$d, crc: 0x%2$04x",
                getMessageLength(),
                getCrc());
    }
}
