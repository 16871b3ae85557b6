package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * LTK key distribution message carrying the encryption algorithm and the
 * encrypted long-term key data.
 */
public class LtkKeyDistributionMessage extends MessageBase {

	public static final int FIXED_MESSAGE_LENGTH = 39;
	public static final int ENCRYPTED_DATA_LENGTH = 32;
	public static final int ENCRYPTION_ALGORITHM_LENGTH = 1;
	public static final int ENCRYPTED_DATA_OFFSET = 5;
	public static final int ENCRYPTION_ALGORITHM_OFFSET = 4;

	public static final int PAYLOAD_END = 37;

	public static final int MESSAGE_ID = 5107;

	/**
	 * Wraps a received message.
	 * 
	 * @param requestMessage
	 *            A request message.
	 */
	public LtkKeyDistributionMessage(MessageBase requestMessage) {
		super(requestMessage);
	}

	/**
	 * @return The encrypted data.
	 */
	public byte[] getEncryptedData() {
		byte[] data = new byte[ENCRYPTED_DATA_LENGTH];
		System.arraycopy(frame, ENCRYPTED_DATA_OFFSET, data, 0,
				ENCRYPTED_DATA_LENGTH);
		return data;
	}

	/**
	 * @return The encryption algorithm.
	 */
	public byte getEncryptionAlgorithm() {
		return frame[ENCRYPTION_ALGORITHM_OFFSET];
	}

	/**
	 * Sets the encrypted data.
	 * 
	 * @param data
	 *            The encrypted data, 32 bytes.
	 */
	public void setEncryptedData(byte[] data) {
		int dataLength = (null != data) ? data.length : 0;

		if (dataLength != ENCRYPTED_DATA_LENGTH) {
			throw new IllegalArgumentException("Encrypted data must be "
					+ ENCRYPTED_DATA_LENGTH + " bytes");
		}

		System.arraycopy(data, 0, frame, ENCRYPTED_DATA_OFFSET, dataLength);
	}

	/**
	 * Sets the encryption algorithm.
	 * 
	 * @param encryptionAlgorithm
	 *            The algorithm to use when encrypting data.
	 */
	public void setEncryptionAlgorithm(byte encryptionAlgorithm) {
		frame[ENCRYPTION_ALGORITHM_OFFSET] = encryptionAlgorithm;
	}

	public String toString() {
		return String
				.format(Locale.getDefault(),
						"[ltk key distribution] msg id: %1$d, length: %2$d, encryption algorithm: %3$d, encrypted data: %4$s, crc: 0x%5$04x",
						getMessageId(), getMessageLength(),
						getEncryptionAlgorithm(),
						DumpByteUtil.arrayToHexString(getEncryptedData()),
						getCrc());
	}

	/**
	 * Creates a request message.
	 */
	public LtkKeyDistributionMessage() {
		super(FIXED_MESSAGE_LENGTH);
		setMessageId(MESSAGE_ID);
		setMessageLength(FIXED_MESSAGE_LENGTH);
	}
}
