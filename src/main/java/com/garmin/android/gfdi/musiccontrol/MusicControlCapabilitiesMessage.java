package com.garmin.android.gfdi.musiccontrol;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * Message received by the phone requesting its supported music control capabilities.
 */
public class MusicControlCapabilitiesMessage extends MessageBase{
	/**
	 * Feature byte at offset 4 ends the payload at 5, plus 2 CRC bytes, gives 7.
	 */
	public static final int FIXED_MESSAGE_LENGTH = 7;

	public static final int MESSAGE_ID = 0x13b2;
	
	public static final int SUPPORTED_FEATURES_OFFSET = 4;
	public static final int SUPPORTED_FEATURES_LENGTH = 1;
	public static final int PAYLOAD_END = SUPPORTED_FEATURES_OFFSET + SUPPORTED_FEATURES_LENGTH;

	/**
	 * @param src
	 * 			The {@link MessageBase} with the incoming packet data.
	 */
	public MusicControlCapabilitiesMessage(MessageBase src) {
		super(src);
	}

	/**
	 * Create a new, empty {@link MusicControlCapabilitiesMessage}.
	 */
	public MusicControlCapabilitiesMessage() {
		super(FIXED_MESSAGE_LENGTH);

		setMessageId(MESSAGE_ID);

		setMessageLength(FIXED_MESSAGE_LENGTH);
	}

	public byte getSupportedCapabilities() {
		// Supported features are a single byte, so at most 8 bit flags or 256 values fit.
		return frame[SUPPORTED_FEATURES_OFFSET];
	}

	/**
	 * Returns a string of all the fields and values in this message.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format(Locale.getDefault(),
			"[music control capabilities] msg id: %1$d, length: %2$d, crc: 0x%3$04x",
			getMessageId(),
			getMessageLength(),
			getCrc()));

		return sb.toString();
	}
}
