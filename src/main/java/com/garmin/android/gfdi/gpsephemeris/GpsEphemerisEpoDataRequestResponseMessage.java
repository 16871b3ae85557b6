/*
 * Builds or reads the companion's 13-byte reply to an EPO data request. The status byte at offset
 * 7 is read and written whole: setRequestStatus overwrites both the data-available bit and the
 * response bits, so the caller combines them first, for example GPS_EPHEMERIS_DATA_AVAILABLE |
 * SUCCESSFUL gives 0x80, and NOT_READY with no data gives 0x02. Offset 8 holds the number of data
 * messages to follow and offsets 9–10 the timeout. The no-arg constructor records the EPO
 * request's MESSAGE_ID as the request message id.
 */
package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * This message is sent from the companion app to the watch. It is part of the
 * GPS EPO data transfer sequence.
 *
 */

public class GpsEphemerisEpoDataRequestResponseMessage extends ResponseBase {
	public static final int REQUEST_STATUS_OFFSET = 7;
	public static final int REQUEST_STATUS_LENGTH = 1;

	/**
	 * Works out to offset 8, just after the one-byte status.
	 */
	public static final int TOTAL_DATA_MESSAGES_OFFSET = REQUEST_STATUS_OFFSET
			+ REQUEST_STATUS_LENGTH;
	public static final int TOTAL_DATA_MESSAGES_LENGTH = 1;

	/**
	 * Works out to offset 9, so the two-byte timeout fills bytes 9 and 10.
	 */
	public static final int TIMEOUT_OFFSET = TOTAL_DATA_MESSAGES_OFFSET
			+ TOTAL_DATA_MESSAGES_LENGTH;
	public static final int TIMEOUT_LENGTH = 2;

	public static final int MESSAGE_LENGTH = 13;

	/**
	 * 11 is the 13-byte message minus the two-byte CRC.
	 */
	public static final int PAYLOAD_END = 11;

	/**
	 * These codes are single bits, unlike the 3-bit field in the data request response. Together
	 * with the 0x80 data-available bit they share one status byte, which getRequestStatus returns
	 * whole.
	 */
	public final class Response {
		public static final byte SUCCESSFUL = (byte) 0x00;
		public static final byte GPS_EPHEMERIS_DATA_FORMAT_NOT_SUPPORTED_ERROR = (byte) 0x01;
		public static final byte NOT_READY = (byte) 0x02;
		public static final byte INVALID_PARAMETERS = (byte) 0x04;
		public static final byte FAILED_REQUEST = (byte) 0x08;
	}

	/**
	 * Shares the status byte with Response; only bit 7 is used here.
	 */
	public final class DataAvailable {
		public static final byte NO_GPS_EPHEMERIS_DATA_AVAILABLE = (byte) 0x00;
		public static final byte GPS_EPHEMERIS_DATA_AVAILABLE = (byte) 0x80;
	}

	public GpsEphemerisEpoDataRequestResponseMessage() {
		super(MESSAGE_LENGTH);
		setMessageLength(MESSAGE_LENGTH);
		setRequestMessageId(GpsEphemerisEpoDataRequestMessage.MESSAGE_ID);
	}

	public GpsEphemerisEpoDataRequestResponseMessage(MessageBase message) {
		super(message);
	}

	public byte getRequestStatus() {
		return frame[REQUEST_STATUS_OFFSET];
	}

	/**
	 * Overwrites the whole byte, replacing any flag or code set earlier.
	 */
	public void setRequestStatus(byte status) {
		frame[REQUEST_STATUS_OFFSET] = status;
	}

	public byte getTotalDataMessages() {
		return frame[TOTAL_DATA_MESSAGES_OFFSET];
	}

	public void setTotalDataMessages(byte totalDataMessages) {
		frame[TOTAL_DATA_MESSAGES_OFFSET] = totalDataMessages;
	}

	public int getTimeout() {
		return getTwoByteValue(TIMEOUT_OFFSET);
	}

	public void setTimeout(int timeout) {
		setTwoByteValue(TIMEOUT_OFFSET, timeout);
	}

	@Override
	public String toString() {
		// The %02x conversion prints the signed status byte as two unsigned hex digits, so a
		// status of 0x80 appears as 80.
		return String.format(
				Locale.getDefault(),
				"[gps ephemeris epo data request response] msg id: %1$d, length: %2$d, request msg id: %3$d, " +
						"msg status: %4$s, request status: 0x%5$02x, total data msgs: %6$d, timeout: %7$d, crc: 0x%8$04x",
				getMessageId(),
				getMessageLength(),
				getRequestMessageId(),
				messageStatusToString(getMessageStatus()),
				getRequestStatus(),
				getTotalDataMessages(),
				getTimeout(),
				getCrc());
	}
}
