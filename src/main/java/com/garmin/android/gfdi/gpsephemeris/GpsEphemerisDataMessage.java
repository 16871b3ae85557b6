package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;

/**
 * This message is sent from the companion app to the device. It contains the data that was received by the companion
 * app as a result to the data request message.
 *
 */

public class GpsEphemerisDataMessage extends MessageBase {
    public static final int MESSAGE_ID = 5020;
    public static final int STATIC_MESSAGE_LENGTH = 7;
    public static final int SEQUENCE_NUMBER_OFFSET = 4;
    public static final int DATA_OFFSET = 5;

    /**
     * The frame is 7 fixed bytes plus the data, and the data is copied from offset 5. For example,
     * 100 data bytes give a 107-byte frame. A null data array throws here.
     */
    public GpsEphemerisDataMessage(byte[] data) {
        super(STATIC_MESSAGE_LENGTH + data.length);
        setMessageId(MESSAGE_ID);

        // The sequence number is always 1.
        frame[SEQUENCE_NUMBER_OFFSET] = 1;
        System.arraycopy(data, 0, frame, DATA_OFFSET, data.length);
    }
}
