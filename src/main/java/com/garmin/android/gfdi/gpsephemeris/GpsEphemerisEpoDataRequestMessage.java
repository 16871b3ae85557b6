/*
 * Decodes the watch's request for EPO data: a count byte at offset 4 followed by eight-byte GPS
 * hour values starting at offset 5. getGpsHours reads at most as many values as the count allows
 * and the frame can hold, and returns null when there are none. setGpsHours writes the values and
 * the message length but leaves the count untouched, so a caller building this message also calls
 * setGpsHoursCount.
 */
package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * This message is sent by the watch to its companion app requesting EPO data.
 *
 */

public class GpsEphemerisEpoDataRequestMessage extends MessageBase {
	public static final int MESSAGE_ID = 5028;
	public static final int FIXED_MESSAGE_LENGTH = 7;
	public static final int FIXED_PAYLOAD_END = 5;

	public static final int GPS_HOURS_COUNT_OFFSET = 4;
	public static final int GPS_HOURS_COUNT_LENGTH = 1;

	public static final int GPS_HOURS_OFFSET = GPS_HOURS_COUNT_OFFSET + GPS_HOURS_COUNT_LENGTH;
	public static final int GPS_HOURS_LENGTH = 8;

	public GpsEphemerisEpoDataRequestMessage(MessageBase message) {
		super(message);
	}

	public long[] getGpsHours() {
		// If the count says 3 but the frame is 21 bytes long, (21 - 5) / 8 = 2 values are read; a
		// count byte of 0x80 or above is negative, so nothing is read.
		int gpsHoursCount = Math.min(getGpsHoursCount(),
				(frame.length - GPS_HOURS_OFFSET) / GPS_HOURS_LENGTH);
		long[] gpsHours = null;
		// A null result, not an empty array, marks an empty list; toString swaps in an empty
		// array.
		if (gpsHoursCount > 0) {
			gpsHours = new long[gpsHoursCount];
			for (int i = 0; i < gpsHoursCount; i++) {
				int gpsHoursOffset = GPS_HOURS_OFFSET + (GPS_HOURS_LENGTH * i);
				gpsHours[i] = getEightByteValue(gpsHoursOffset);
			}
		}

		return gpsHours;
	}

	public byte getGpsHoursCount() {
		return frame[GPS_HOURS_COUNT_OFFSET];
	}

	public void setGpsHours(long[] hours) {
		// A null or empty array leaves both the frame and the message length unchanged.
		if (hours != null && hours.length > 0) {
			int i = 0;
			for (; i < hours.length; i++) {
				int gpshoursOffset = GPS_HOURS_OFFSET + (GPS_HOURS_LENGTH * i);
				setEightByteValue(gpshoursOffset, hours[i]);
			}

			// After the loop i equals the number of values, so two values give a length of 7 + 16
			// = 23.
			int messageLength = FIXED_MESSAGE_LENGTH + (GPS_HOURS_LENGTH * i);
			setMessageLength(messageLength);
		}
	}

	public void setGpsHoursCount(byte hoursCount) {
		frame[GPS_HOURS_COUNT_OFFSET] = hoursCount;
	}

	@Override
	public String toString() {
		long[] gpsHourses = getGpsHours();
		if (gpsHourses == null) {
			gpsHourses = new long[0];
		}
		StringBuilder gpsHoursString = new StringBuilder();

		for (int i = 0; i < gpsHourses.length; i++) {
			if (i > 0) {
				gpsHoursString.append(" ");
			}
			gpsHoursString.append("[");
			gpsHoursString.append(i);
			gpsHoursString.append("]=");
			gpsHoursString.append(gpsHourses[i]);
		}

		return String.format(
				Locale.getDefault(),
				"[gps ephemeris epo data request] msg id: %1$d, length: %2$d, gps hours count: %3$d, " +
						"gps hours: %4$s, crc: 0x%5$04x",
				getMessageId(),
				getMessageLength(),
				getGpsHoursCount(),
				gpsHoursString.toString(),
				getCrc());
	}
}
