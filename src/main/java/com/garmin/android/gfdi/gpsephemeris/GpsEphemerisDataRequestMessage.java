/*
 * Decodes a watch's request for GPS ephemeris data from a received frame: a format byte at offset
 * 4, then three length-prefixed strings laid end to end, MID first, then user name, then password.
 * Each string's position is computed from the length bytes before it, so usernameStart depends on
 * the MID length and passwordStart on both earlier lengths. Out-of-range positions are clipped
 * rather than thrown: byteAt yields 0 past the frame end and readString yields an empty string.
 * toString prints the decoded fields only for the PGPS format, and a hex dump of the whole frame
 * for any other format.
 */
package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * This message is sent by the watch to its companion app requesting GPS Ephemeris data.
 *
 */

public class GpsEphemerisDataRequestMessage extends MessageBase {
    public static final int MESSAGE_ID = 5019;

    /**
     * The offset at which {@link Format} is defined
     */
    public static final int FORMAT_OFFSET = 4;

    /**
     * The offset at which the MID length is defined
     */
    public static final int MID_LENGTH_OFFSET = 5;

    /**
     * The offset at which the MID string starts
     */
    public static final int MID_OFFSET = 6;

    public static final int GPS_HOURS_COUNT = 5;
    public static final int GPS_HOURS = 6;

    public GpsEphemerisDataRequestMessage(MessageBase message) {
        super(message);
    }

    /**
     * The byte is sign-extended, so a format byte of 0x80 or above comes back negative.
     */
    public int getFormat() {
        return frame[FORMAT_OFFSET];
    }

    /**
     * Yields 1 only for PGPS and 0 for every other format.
     */
    public byte getResponseMessageCount() {
        return ((getFormat() == Format.PGPS) ? (byte) 1 : 0);
    }

    private byte getMIDLength() {
        return frame[MID_LENGTH_OFFSET];
    }

    public String getMID() {
        // Masking with 0xFF makes length bytes 128–255 read as positive lengths instead of
        // negative ones.
        return readString(MID_OFFSET, getMIDLength() & 0xFF);
    }

    private byte getUsernameLength() {
        // Uses byteAt because this length byte's position depends on the MID length and can fall
        // past the frame end.
        return byteAt(MID_OFFSET + (getMIDLength() & 0xFF));
    }

    private byte getUsernameOffset() {
        // Offset immediately after the username length.
        return (byte) usernameStart();
    }

    private byte getPasswordLength() {
        return byteAt(usernameStart() + (getUsernameLength() & 0xFF));
    }

    private byte getPasswordOffset() {
        // Offset immediately after the password length.
        return (byte) passwordStart();
    }

    /**
     * The extra 1 skips the username length byte itself; with a MID length of 3, the MID fills
     * 6–8, the username length sits at 9 and the username starts at 10.
     */
    private int usernameStart() {
        return MID_OFFSET + (getMIDLength() & 0xFF) + 1;
    }

    /**
     * Continuing the example, a username length of 4 fills 10–13, puts the password length at 14
     * and starts the password at 15.
     */
    private int passwordStart() {
        return usernameStart() + (getUsernameLength() & 0xFF) + 1;
    }

    /**
     * Returning 0 for an out-of-range index makes a missing field read later as an empty string.
     */
    private byte byteAt(int index) {
        return (index >= 0 && index < frame.length) ? frame[index] : 0;
    }

    private String readString(int offset, int length) {
        // The end is clipped to the frame, so a length byte larger than the remaining bytes
        // returns only what is there.
        int end = Math.min(offset + length, frame.length);
        // Covers a zero length as well as an offset at or past the frame end.
        if (offset < 0 || offset >= end) {
            return "";
        }
        return new String(frame, offset, end - offset, Charset.forName("UTF-8"));
    }

    public String getUserName() {
        return readString(usernameStart(), getUsernameLength() & 0xFF);
    }

    public String getPassword() {
        return readString(passwordStart(), getPasswordLength() & 0xFF);
    }

    @Override
    public String toString() {
        int format = getFormat();
        if (Format.PGPS == format) {
            return String.format(Locale.getDefault(),
                    "[gps ephemeris data request] msg id: %1$d, length: %2$d, format: %3$d (PGPS), mID: %4$s, user name: %5$s, password: %6$s, crc: 0x%7$04x",
                    getMessageId(),
                    getMessageLength(),
                    format,
                    getMID(),
                    getUserName(),
                    getPassword(),
                    getCrc());
        }
        else {
            return String.format(Locale.getDefault(),
                    "[gps ephemeris data request] msg id: %1$d, length: %2$d, format: %3$d (UNKNOWN), original request: %4$s, crc: 0x%5$04x",
                    getMessageId(),
                    getMessageLength(),
                    format,
                    DumpByteUtil.arrayToHexString(frame),
                    getCrc());
        }
    }

    /**
     * With SOURCE retention the annotation is only a compile-time marker for int values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {
        int PGPS = 0;
    }
}
