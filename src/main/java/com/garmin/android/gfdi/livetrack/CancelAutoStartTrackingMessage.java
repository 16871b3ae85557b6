/*
 * Request to cancel an automatic LiveTrack start. A new instance is a 6-byte frame with only
 * MESSAGE_ID set, and LiveTrackStateManager rebuilds one from the received frame to pass to its
 * observers.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class CancelAutoStartTrackingMessage extends MessageBase {
    public static final int MESSAGE_ID = 5047; // 0x13b7

    public CancelAutoStartTrackingMessage() {
        super(6);
        setMessageId(MESSAGE_ID);
    }

    public CancelAutoStartTrackingMessage(MessageBase base) {
        super(base);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[cancel auto start tracking request] length: %1$d, crc: 0x%2$04x",
                getMessageLength(),
                getCrc());
    }
}
