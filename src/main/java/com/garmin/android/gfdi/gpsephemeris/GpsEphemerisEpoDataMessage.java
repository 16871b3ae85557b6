package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 
 * The EPO data provided by the companion app may not fit into a single
 * GFDI message, so it is broken into individual segments, each sent with
 * a separate crc.
 *
 */
public class GpsEphemerisEpoDataMessage extends MessageBase {
	public static final int MESSAGE_ID = 5029;
	/**
	 * The 20 fixed bytes are the 18 bytes up to the data plus the trailing 2-byte CRC.
	 * FIXED_PAYLOAD_END equals DATA_OFFSET.
	 */
	public static final int FIXED_MESSAGE_LENGTH = 20;
	public static final int FIXED_PAYLOAD_END = 18;

	public static final int GPS_HOURS_OFFSET = 4;
	public static final int GPS_HOURS_LENGTH = 8;

	public static final int SEGMENT_SIZE_OFFSET = GPS_HOURS_OFFSET + GPS_HOURS_LENGTH;
	public static final int SEGMENT_SIZE_LENGTH = 2;

	/**
	 * The two byte crc of the 'segment data', otherwise known as the EPO data
	 * that follows.
	 */
	public static final int CRC_OFFSET = SEGMENT_SIZE_OFFSET + SEGMENT_SIZE_LENGTH;
	public static final int CRC_LENGTH = 2;

	/**
	 * The layout is GPS hours at 4–11, segment size at 12–13, data CRC at 14–15 and data offset at
	 * 16–17, with the data from 18.
	 */
	public static final int DATA_OFFSET_OFFSET = CRC_OFFSET + CRC_LENGTH;
	public static final int DATA_OFFSET_LENGTH = 2;

	public static final int DATA_OFFSET = DATA_OFFSET_OFFSET + DATA_OFFSET_LENGTH;

	public GpsEphemerisEpoDataMessage(MessageBase message) {
		super(message);
	}

	/**
	 * A new message starts with no data, and its length stays the fixed 20 until setData or
	 * populateDataAndCrc runs.
	 */
	public GpsEphemerisEpoDataMessage(int payloadLength) {
		super(payloadLength);
		setMessageLength(FIXED_MESSAGE_LENGTH);
		setMessageId(MESSAGE_ID);
	}

	public long getGpsHours() {
		return getEightByteValue(GPS_HOURS_OFFSET);
	}

	public void setGpsHours(long epochSeconds) {
		setEightByteValue(GPS_HOURS_OFFSET, epochSeconds);
	}

	public int getSegmentSize() {
		return getTwoByteValue(SEGMENT_SIZE_OFFSET);
	}

	public void setSegmentSize(int segmentSize) {
		setTwoByteValue(SEGMENT_SIZE_OFFSET, segmentSize);
	}

	public int getDataCrc() {
		return getTwoByteValue(CRC_OFFSET);
	}

	public void setDataCrc(int crc) {
		setTwoByteValue(CRC_OFFSET, crc);
	}

	public int getDataOffset() {
		return getTwoByteValue(DATA_OFFSET_OFFSET);
	}

	public void setDataOffset(int dataOffset) {
		setTwoByteValue(DATA_OFFSET_OFFSET, dataOffset);
	}

	public byte[] getData() {
		// The GFDI crc isn't actually a part of the EPO data.
		int dataLength = Math.max(0, Math.min(getMessageLength() - FIXED_MESSAGE_LENGTH,
				frame.length - DATA_OFFSET));
		byte[] data = new byte[dataLength];
		System.arraycopy(frame, DATA_OFFSET, data, 0, dataLength);

		return data;
	}

	/**
	 * The frame must hold 18 + data.length bytes. The message length becomes the data length plus
	 * 20.
	 */
	public void setData(byte[] data) {
		int length = data.length;
		System.arraycopy(data, 0, frame, DATA_OFFSET, length);
		setMessageLength(length + FIXED_MESSAGE_LENGTH);
	}

	/**
	 * This reads up to maxSegmentSize - 20 bytes starting at offset; a maximum of 500 allows 480.
	 * currentCrc seeds the calculation, so passing back the previous result continues one CRC
	 * across segments.
	 */
	public int populateDataAndCrc(InputStream gpsEpo, int offset, int currentCrc, int maxSegmentSize) throws IOException {
		int bytesToRead = maxSegmentSize - FIXED_MESSAGE_LENGTH;

		/*
		 * Skip ahead to the requested offset in the stream.
		 */
		long bytesRemaining = offset;
		// skip may move fewer bytes than asked, so it repeats until the offset is reached. An
		// offset of 0 still calls skip(0) once.
		do {
			long bytesSkipped = gpsEpo.skip(bytesRemaining);
			if (bytesSkipped <= 0 && bytesRemaining > 0) {
				// skip made no progress, so read a single byte to tell a stall from the end of stream.
				if (gpsEpo.read() == -1) {
					break;
				}
				bytesSkipped = 1;
			}
			bytesRemaining -= bytesSkipped;
		} while (bytesRemaining > 0);

		// One read may return fewer bytes than asked, so the message length and CRC follow the
		// count actually read. A return of -1 means the stream ended at or before the offset.
		int bytesRead = gpsEpo.read(frame, DATA_OFFSET, bytesToRead);
		if (bytesRead == -1) {
			throw new IOException("Encountered end of stream while trying to read data");
		}

		System.out.println("bytesRead=" + bytesRead);
		setMessageLength(bytesRead + FIXED_MESSAGE_LENGTH);

		// The CRC covers only the data bytes just read, not the header fields.
		int dataCrc = MessageBase.calculateCrc(frame, DATA_OFFSET, bytesRead, (short) currentCrc);
		setDataCrc(dataCrc);

		return bytesRead;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		byte[] data = getData();
		builder.append("[");
		int dataLength = data.length;
		for (int i = 0; i < dataLength; i++) {
			builder.append(" ");
			builder.append(String.format("%02X", data[i]));
		}
		builder.append(" ]");

		return String.format(
				Locale.ENGLISH,
				"[gps ephemeris epo data] msg id: %1$d, length: %2$d, gps hours: %3$d, segment size: %4$d, " +
						"data crc: 0x%5$04x, data offset: %6$d, data: %7$s, crc: 0x%8$04x",
				getMessageId(),
				getMessageLength(),
				getGpsHours(),
				getSegmentSize(),
				getDataCrc(),
				getDataOffset(),
				builder.toString(),
				getCrc());
	}
}
