package com.garmin.android.gfdi.utils;

import android.text.TextUtils;

public class DumpByteUtil {

	/**
	 * 
	 * @param buffer
	 *            -- byte[] to format
	 * @return HEX String
	 */
	public static String arrayToHexString(byte[] buffer) {
		// Null and empty arrays both give "[None]". Otherwise {0x0A, (byte) 0xFF} gives "[ 0A FF
		// ]".
		if ((buffer != null) && buffer.length > 0) {
			StringBuffer sb = new StringBuffer();

			sb.append("[ ");
			for (int i = 0; i < buffer.length; i++) {
				sb.append(String.format("%02X", buffer[i]));
				sb.append(" ");
			}
			sb.append("]");
			return sb.toString();
		}
		return "[None]";
	}

	/**
	 * Display a byte array in a nicer, hexdump-like representation.
	 *
	 * @param bytes
	 *            The array to display.
	 * @return A string containing a hexdump-like representation of bytes.
	 */
	public static String dumpByteArray(byte[] bytes) {
		return dumpByteArray(bytes, 0, bytes.length);
	}

	public static String dumpByteArrayRaw(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		final int LINEWRAP = 16;
		if (bytes == null) {
			bytes = new byte[0];
		}

		int i = 0;
		// A newline is written before every 16th byte, including the first, so non-empty output
		// starts with "\n".
		for (byte b : bytes) {
			if (i % LINEWRAP == 0)
				sb.append(String.format("\n"));
			sb.append(String.format("%1$02x ", b));
			++i;
		}

		return sb.toString();
	}

	public static String dumpOneByte(int element) {
		byte b = (byte) (element & 0xFF);
		char c = getPrintableChar(b);
		// Only the low byte picks the character, but the full int is printed. For example, 0x141
		// gives "0x141 = 'A'".
		return String.format("0x%1$02x = '%2$c'", element, c);
	}

	public static char getPrintableChar(byte b) {
		char c = (char) b;
		// isGraphic rejects whitespace, so space is let through explicitly to keep text readable.
		if (TextUtils.isGraphic(c) || ((byte) ' ' == b))
			return c;

		return '.';
	}

	/**
	 * Display a byte array in a nicer, hexdump-like representation, use this
	 * version when you need to log sub-set of a byte array
	 *
	 * @param bytes
	 *            The array to display.
	 * @param startPos
	 *            The starting pos for the bytes to display.
	 * @param length
	 *            The number of bytes to display.
	 * @return A string containing a hexdump-like representation of bytes.
	 */
	public static String dumpByteArray(byte[] bytes, int startPos, int length) {
		int atEOF = 0;
		final int LINEWRAP = 16;
		final int GROUPSIZE = 4;
		// cursor starts at startPos, so line breaks and the offset headers follow positions in the
		// whole array, not in the dumped slice.
		int cursor = startPos;
		int c = 0;
		StringBuilder sb = new StringBuilder();
		StringBuilder lineOfChars = new StringBuilder();

		// Out-of-range arguments are clamped rather than thrown: negative values become 0,
		// startPos past the end moves to the last byte, and length is cut to fit the array.
		if (bytes == null) {
			bytes = new byte[0];
		}
		if (length < 0) {
			length = 0;
		}
		if (startPos < 0) {
			startPos = 0;
		}
		if (startPos >= bytes.length && bytes.length > 0) {
			startPos = bytes.length - 1;
		}
		if (startPos + length > bytes.length) {
			length = (bytes.length - startPos < 0) ? 0 : (bytes.length - startPos);
		}

		for (c = startPos; c < startPos + length; /* empty */) {
			// atEOF stays 0, so this is true whenever cursor is a multiple of 16. A line's
			// characters are only written when the next line begins.
			if (atEOF == cursor % LINEWRAP) {
				if (cursor > 0) { // start of a new line
					sb.append("     " + lineOfChars.toString()); // append previous line
														// chars
					sb.append(String.format("\n%1$04x ", cursor)); // new line
																	// header
					lineOfChars.setLength(0); // clear for new line
				} else { // start of the first line
					sb.append(String.format("%1$04x ", cursor)); // first line
																	// header
				}
			}
			// An extra space goes before every group of four bytes.
			if (atEOF == cursor % GROUPSIZE) { // start of a new group
				sb.append(String.format("%1$s", " "));
			}
			sb.append(String.format("%1$x", (bytes[c] & 0xF0) >> 4)); // high nibble
			sb.append(String.format("%1$x", (bytes[c] & 0xF))); // low nibble

			if (TextUtils.isGraphic((char) bytes[c]) || ((byte) ' ' == bytes[c])) {
				lineOfChars.append((char) bytes[c]);
			} else {
				lineOfChars.append('.');
			}

			c++;
			cursor++;
		}
		// append the chars of the last line
		if (lineOfChars.length() > 0) {
			sb.append("     " + lineOfChars.toString()); // append previous line chars
		}
		return sb.toString();
	}

	public static byte[] intToByteArray(int value) {
		byte[] b = new byte[4];
		// Big-endian: 0x01020304 becomes {1, 2, 3, 4}.
		b[0] = (byte) (value >>> 24);
		b[1] = (byte) (value >>> 16);
		b[2] = (byte) (value >>> 8);
		b[3] = (byte) value;
		return b;
	}
}
