package com.garmin.android.gfdi.musiccontrol;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Message sent by the Phone to notify list of media(music control) entity attribute updates.
 */
public class MusicControlEntityUpdateMessage extends ResponseBase {
	public static final int MESSAGE_ID = 0x13b9;

	public static final int MESSAGE_LENGTH = 6;
	/**
	 * Fixed header ends at offset 4; MESSAGE_LENGTH of 6 is that plus 2 CRC bytes, the size with
	 * no updates.
	 */
	public static final int FIXED_PAYLOAD_END = 4;

	/**
	 * @param src
	 * 			The {@link MessageBase} with the incoming packet data.
	 */
	public MusicControlEntityUpdateMessage(@NonNull MessageBase src) {
		super(src);
	}

	/**
	 * Writes as many length-prefixed entity updates as fit into the message.
	 *
	 * @param updates
	 * 			The entity updates to write.
	 */
	private void setEntityUpdates(@NonNull List<AMSEntityUpdate> updates) {
		List<Byte> list = new ArrayList<>();
		int listLength = 0;
		byte[] entityUpdates;
		byte[] entityUpdateMessage;

		// NOTE: The remaining message length field indicates the amount of message space remaining for this field.
		int remainingLength = getMessageLength() - MESSAGE_LENGTH;

		// Populate list
		for (AMSEntityUpdate entry : updates) {
			entityUpdateMessage = entry.toMessage();

			if (listLength + 1 + entityUpdateMessage.length > remainingLength) {
				break;
			}
			// NOTE: Length value in list
			list.add((byte) entityUpdateMessage.length);

			for (int i = 0; i < entityUpdateMessage.length; i++) {
				list.add(entityUpdateMessage[i]);
			}

			listLength += 1 + entityUpdateMessage.length;
		}

		int listSize = list.size();
		entityUpdates = new byte[listSize];

		int i = 0;
		for (Byte B : list) {
			entityUpdates[i++] = B;
		}

		int offset = FIXED_PAYLOAD_END;
		for (i = 0; i < listSize; i++, offset++) {
			frame[offset] = entityUpdates[i];
		}

		// CRC
		offset += 2;
		setMessageLength(offset);
	}

	public byte[] getEntityUpdates() {
		// Returns the packed length-prefixed bytes as written, not parsed into individual updates.
		int length = getMessageLength() - MESSAGE_LENGTH;
		byte[] entityUpdates = new byte[length];

		int offset = FIXED_PAYLOAD_END;
		for (int i = 0; i < length; offset++, i++) {
			entityUpdates[i] = frame[offset];
		}

		return entityUpdates;
	}

	public MusicControlEntityUpdateMessage(@NonNull List<AMSEntityUpdate> updates, int maxMessageLength) {
		super(maxMessageLength);
		setMessageId(MESSAGE_ID);
		setEntityUpdates(updates);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		byte[] response = getEntityUpdates();

		sb.append(String.format(Locale.getDefault(),
			"[music control entity updates] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, commands: %5$s, crc: 0x%6$04x",
			getMessageId(),
			getMessageLength(),
			getRequestMessageId(),
			ResponseBase.messageStatusToString(getMessageStatus()),
			Arrays.toString(response),
			getCrc()));

		return sb.toString();
	}
}
