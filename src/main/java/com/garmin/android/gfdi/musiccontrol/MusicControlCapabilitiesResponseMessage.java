package com.garmin.android.gfdi.musiccontrol;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Arrays;
import java.util.Locale;

/**
 * Response from a phone to an {@link MusicControlCapabilitiesMessage}.
 */
public class MusicControlCapabilitiesResponseMessage extends ResponseBase {
	// Overall message
	public static final int MESSAGE_LENGTH = 10;
	public static final int COMMAND_COUNT_OFFSET = 7;
	public static final int COMMAND_COUNT_LENGTH = 1;
	public static final int COMMANDS_OFFSET = COMMAND_COUNT_OFFSET + COMMAND_COUNT_LENGTH;
	public static final int COMMANDS_LENGTH = 1;
	/**
	 * Fixed payload ends where the command list starts; MESSAGE_LENGTH of 10 is this offset 8 plus
	 * 2 CRC bytes, the size with no commands.
	 */
	public static final int FIXED_PAYLOAD_END = COMMANDS_OFFSET;

	/**
	 * @param src
	 * 			The {@link MessageBase} with the incoming packet data.
	 */
	public MusicControlCapabilitiesResponseMessage(MessageBase src) {
		super(src);
	}

	private void setCommandCount(byte count) {
		frame[COMMAND_COUNT_OFFSET] = count;
	}

	/**
	 * Writes the count then one byte per command, and sets the length to 8 + count + 2; five
	 * commands give 15, a null array gives 10.
	 */
	private void setCommands(byte[] commands) {
		int offset = COMMANDS_OFFSET;

		if (commands != null) {
			setCommandCount((byte) commands.length);
			for (int i = 0; i < commands.length; i ++, offset += COMMANDS_LENGTH) {
				frame[offset] = commands[i];
			}
		} else {
			setCommandCount((byte) 0);
		}

		// CRC
		offset += 2;
		setMessageLength(offset);
	}

	public byte getCommandCount() {
		return frame[COMMAND_COUNT_OFFSET];
	}

	public byte[] getCommands() {
		// The count is read back from the frame, so the returned array is exactly as long as what
		// setCommands wrote.
		byte commandCount = getCommandCount();
		byte[] commands = new byte[commandCount];
		for (int i = 0, offset = COMMANDS_OFFSET; i < commandCount; i++, offset += COMMANDS_LENGTH) {
			commands[i] = frame[offset];
		}
		return commands;
	}

	/**
	 * Create a new {@link MusicControlCapabilitiesResponseMessage} with the given parameters. The parameters will be written to the
	 * packet buffer.
	 *
	 * @param commands
	 * 			Array of command IDs supported in music control. See {@link MusicControlMessage.Command}
	 *
	 * @param maxPacketLength
	 * 			The maximum length of the response packet.
	 */
	public MusicControlCapabilitiesResponseMessage(byte[] commands, int maxPacketLength) {
		super(maxPacketLength);
		// Ties this response to the capabilities request it answers.
		setRequestMessageId(MusicControlCapabilitiesMessage.MESSAGE_ID);
		setCommands(commands);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		byte[] commands = getCommands();

		sb.append(String.format(Locale.getDefault(),
			"[music control capabilities response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, command count: %5$d, commands: %6$s, crc: 0x%7$04x",
			getMessageId(),
			getMessageLength(),
			getRequestMessageId(),
			ResponseBase.messageStatusToString(getMessageStatus()),
			getCommandCount(),
			Arrays.toString(commands),
			getCrc()));

		return sb.toString();
	}
}
