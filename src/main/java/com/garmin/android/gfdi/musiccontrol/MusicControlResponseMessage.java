package com.garmin.android.gfdi.musiccontrol;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Response from a phone to an {@link MusicControlMessage}.
 */
public class MusicControlResponseMessage extends ResponseBase {
	public static final int MESSAGE_LENGTH = 9;
	/**
	 * Payload ends at 7, plus 2 CRC bytes, gives the 9-byte length.
	 */
	public static final int PAYLOAD_END = 7;

	/**
	 * Parses a message from the raw packet data.
	 * 
	 * @param src
	 *            The {@link MessageBase} with the incoming packet data.
	 */
	public MusicControlResponseMessage(MessageBase src) {
		super(src);
	}

	/**
	 * Create a new {@link MusicControlResponseMessage} with the given parameters. The parameters will be written to the packet buffer.
	 */
	public MusicControlResponseMessage() {
		super(MESSAGE_LENGTH);

		setMessageLength(MESSAGE_LENGTH);
		// Ties this response to the music control request it answers.
		setRequestMessageId(MusicControlMessage.MESSAGE_ID );
	}

	/**
	 * Returns a string of all the fields and values in this message.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format(Locale.getDefault(),
			"[music control response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, crc: 0x%5$04x",
			getMessageId(),
			getMessageLength(),
			getRequestMessageId(),
			ResponseBase.messageStatusToString(getMessageStatus()),
			getCrc()));

		return sb.toString();
	}
}
