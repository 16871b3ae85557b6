package com.garmin.android.gfdi.musiccontrol;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * Music control request msg.
 */
public class MusicControlMessage extends MessageBase {
	/**
	 * Command byte at offset 4 ends the payload at 5, plus 2 CRC bytes, gives 7.
	 */
	public static final int FIXED_MESSAGE_LENGTH = 7;

	public static final int MESSAGE_ID = 0x13b1;

	public static final int COMMAND_OFFSET = 4;
	public static final int COMMAND_LENGTH = 1;
	public static final int PAYLOAD_END = COMMAND_OFFSET + COMMAND_LENGTH;

	/**
	 * @param src
	 * 			The {@link MessageBase} with the incoming packet data.
	 */
	public MusicControlMessage(MessageBase src) {
		super(src);
	}

	private void setCommand(byte command) {
		frame[COMMAND_OFFSET] = command;
	}

	public byte getCommand() {
		return frame[COMMAND_OFFSET];
	}

	/**
	 * Writes the ordinal, which equals value only while the constants stay declared in order 0 to
	 * 8. A null command writes nothing.
	 */
	private void setCommand(Command command) {
		if (command != null) {
			setCommand((byte) (command.ordinal()));
		}
	}

	/**
	 * Create a new {@link MusicControlMessage} with the given parameters. The parameters will be written to the packet buffer.
	 *
	 * @param command
	 * 		The command to execute on the Paired phone.
	 */
	public MusicControlMessage(byte command) {
		super(FIXED_MESSAGE_LENGTH);

		setMessageId(MESSAGE_ID);

		setCommand(command);

		setMessageLength(FIXED_MESSAGE_LENGTH);
	}

	/**
	 * Create a new {@link MusicControlMessage} with the given parameters. The parameters will be written to the packet buffer.
	 *
	 * @param command
	 * 		The command to execute on the Paired phone.
	 */
	public MusicControlMessage(Command command) {
		super(FIXED_MESSAGE_LENGTH);

		setMessageId(MESSAGE_ID);

		setCommand(command);

		setMessageLength(FIXED_MESSAGE_LENGTH);
	}

	public enum Command {
		TOGGLE_PLAY_PAUSE(0),
		SKIP_TO_NEXT_ITEM(1),
		SKIP_TO_PREVIOUS_ITEM(2),
		VOLUME_UP(3),
		VOLUME_DOWN(4),
		PLAY(5),
		PAUSE(6),
		SKIP_FORWARD(7),
		SKIP_BACKWARDS(8);

		/**
		 * Keyed by value, so getCommand returns null for any number with no matching constant.
		 */
		public static final SparseArray<Command> lookupByValue = new SparseArray<>(values().length);

		static {
			for (Command command : Command.values()) {
				lookupByValue.put(command.value, command);
			}
		}

		public final int value;

		private Command(int value) {
			this.value = value;
		}

		public static Command getCommand(int value) {
			return lookupByValue.get(value);
		}

		/**
		 * All defined values are 0 to 8, so the byte cast loses nothing.
		 */
		public byte getValue() {
			return (byte) (value);
		}

	}

	/**
	 * Returns a string of all the fields and values in this message.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// The byte widens to int, so a high byte such as 0xFF looks up -1 and prints as null.
		Command command = Command.getCommand(getCommand());

		sb.append(String.format(Locale.getDefault(),
			"[music control] msg id: %1$d, length: %2$d, command: %3$d (%4$s), crc: 0x%5$04x",
			getMessageId(),
			getMessageLength(),
			getCommand(),
			command,
			getCrc()));

		return sb.toString();
	}
}
