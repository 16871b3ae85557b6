/*
 * Request to stop LiveTrack, which LiveTrackStateManager both sends and listens for. A new
 * instance is a 6-byte frame with only MESSAGE_ID set.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class StopTrackingMessage extends MessageBase {
    public static final int MESSAGE_ID = 5025; // 0x13a1

    public StopTrackingMessage() {
        super(6);
        setMessageId(MESSAGE_ID);
    }

    public StopTrackingMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[stop tracking request] length: %1$d, crc: 0x%2$04x",
                getMessageLength(),
                getCrc());
    }
}
