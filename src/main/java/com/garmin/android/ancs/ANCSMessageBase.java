/*
 * Reads and writes little-endian integers, raw byte runs and NUL-terminated strings at given
 * offsets in byte arrays, and defines the one-byte codes used in ANCS messages. Subclasses parse
 * in their byte[] constructors with the get helpers, and in serialize() they allocate size() bytes
 * and fill them with the put helpers, so both sides must agree on the layout. The nested enums map
 * codes to constants through fromId or fromFlags. Each fromId throws IllegalArgumentException for
 * an unmatched byte, and callers turn that into their own errors.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.EnumSet;

/**
 * Utility class to handle little-endian conversion of primitive types, strings, arrays, and others.
 * Contains several enums that represent the ANCS message components.
 */
@SuppressWarnings("WeakerAccess")
public abstract class ANCSMessageBase
{
	public abstract @NonNull byte[] serialize();

	public abstract int size();

	public static byte getByte(@NonNull  byte[] bytes, int offset)
	{
		return bytes[offset];
	}

	public static void putByte(@NonNull byte[] bytes, int offset, byte value)
	{
		bytes[offset] = value;
	}

	/**
	 * Builds the value from four bytes starting at offset, least significant byte first. Masking
	 * with 0xFF stops a negative byte from sign-extending over the higher bits. Bytes 01 02 03 04
	 * give 0x04030201, and FF FF FF FF give -1.
	 */
	public static int getInt(@NonNull byte[] bytes, int offset)
	{
		int       value       = 0;
		final int BYTE_SHIFT  = 8;
		final int BYTE_OFFSET = 4;
		for(int i = BYTE_OFFSET - 1; -1 < i; --i) {
			int temp = bytes[offset + i] & 0xFF;
			value |= temp << (BYTE_SHIFT * i);
		}
		return value;
	}

	/**
	 * Inverse of getInt: the lowest byte is written first, so 0x04030201 becomes 01 02 03 04. The
	 * mask keeps the low 8 bits of each shift, so negative values come out as their
	 * two's-complement bytes.
	 */
	public static void putInt(@NonNull byte[] bytes, int offset, int value)
	{
		final int BYTE_OFFSET = 4;
		final int BYTE_SHIFT  = 8;
		final int BYTE_MASK   = 0xFF;
		for(int i = 0; i < BYTE_OFFSET; ++i) {
			bytes[offset + i] = (byte)((value >> (BYTE_SHIFT * i)) & BYTE_MASK);
		}
	}

	/**
	 * Two-byte read, masked like getInt and then narrowed. Bytes FF 7F give 0x7FFF, and 00 80 give
	 * -32768.
	 */
	public static short getShort(@NonNull byte[] bytes, int offset)
	{
		int      value       = 0;
		final int BYTE_SHIFT  = 8;
		final int BYTE_OFFSET = 2;
		for(int i = BYTE_OFFSET - 1; -1 < i; --i) {
			int temp = (bytes[offset + i] & 0xFF);
			value |= temp << (BYTE_SHIFT * i);
		}
		return (short)value;
	}

	public static void putShort(@NonNull byte[] bytes, int offset, short value)
	{
		final int BYTE_OFFSET = 2;
		final int BYTE_SHIFT  = 8;
		final int BYTE_MASK   = 0xFF;
		for(int i = 0; i < BYTE_OFFSET; ++i) {
			bytes[offset + i] = (byte)((value >> (BYTE_SHIFT * i)) & BYTE_MASK);
		}
	}

	@NonNull
	public static byte[] getBytes(@NonNull byte[] src, int offset, int length)
	{
		// An offset or length outside src makes System.arraycopy throw, so this never returns a
		// short array.
		byte[] target = new byte[length];
		System.arraycopy(src, offset, target, 0, length);
		return target;
	}

	public static void putBytes(@NonNull byte[] dest, int offset, @NonNull byte[] src)
	{
		// Skipping the copy for an empty source lets an empty array be put at any offset, even
		// past the end of dest, without an exception.
		if (0 < src.length) {
			System.arraycopy(src, 0, dest, offset, src.length);
		}
	}

	public static String getString(@NonNull byte[] bytes, int offset)
	{
		int strLen;
		// Counts bytes up to the first NUL or the end of the array, so a string without a
		// terminator still yields the rest of the array. The NUL itself is not decoded, and
		// decoding uses the platform default charset.
		for(strLen = 0; strLen + offset < bytes.length && 0 != bytes[strLen + offset]; ++strLen);
		return new String(bytes, offset, strLen, Charset.defaultCharset());
	}

	/**
	 * Writes the string in the platform default charset followed by a NUL, and returns the bytes
	 * used: "ab" becomes 61 62 00 and returns 3. dest needs room for the encoded length plus one.
	 */
	public static int putString(@NonNull byte[] dest, int offset, @NonNull String value)
	{
		byte[] temp = value.getBytes();
		putBytes(dest, offset, temp);
		dest[offset + temp.length] = (byte)0;
		return temp.length + 1;
	}

	/**
	 * One-byte representation of a Command ID for the Notification Provider.
	 */
	@SuppressWarnings("unused")
	public enum CommandID
	{
		GET_NOTIFICATION_ATTRIBUTES((byte)0),
		GET_APP_ATTRIBUTES((byte)1),
		PERFORM_NOTIFICATION_ACTION((byte)2),
		/**
		 * The cast stores 0x80 as -128, so fromId matches a received 0x80 byte.
		 */
		PERFORM_ANDROID_ACTION((byte)-128);
		public final byte id;

		CommandID(byte id)
		{
			this.id = id;
		}

		/**
		 * Linear scan over the constants. An unmatched byte throws IllegalArgumentException, which
		 * ANCSMessageValidator reports as an unknown command.
		 */
		@NonNull
		public static CommandID fromId(byte id)
		{
			for (CommandID commandId : values()) {
				if (commandId.id == id) {
					return commandId;
				}
			}
			throw new IllegalArgumentException("unsupported CommandID byte [" + id + "]");
		}
	}

	/**
	 * Each flag contains information specific to the notification received.
	 */
	public enum EventFlag
	{
		SILENT((byte)1),
		IMPORTANT((byte)2),
		PRE_EXISTING((byte)4),
		POSITIVE_ACTION((byte)8),
		NEGATIVE_ACTION((byte)16);
		public final byte flag;

		EventFlag(byte flag)
		{
			this.flag = flag;
		}

		@NonNull
		public static EnumSet<EventFlag> fromFlags(byte bitmask)
		{
			EnumSet<EventFlag> eventFlags = EnumSet.noneOf(EventFlag.class);
			for(EventFlag eventFlag : EventFlag.values()) {
				// Each flag is one bit, so a flag is kept when its bit is set. Bitmask 0x0A yields
				// IMPORTANT and POSITIVE_ACTION, and bits that no flag uses are ignored.
				if ((eventFlag.flag & bitmask) == eventFlag.flag) {
					eventFlags.add(eventFlag);
				}
			}
			return eventFlags;
		}
	}

	/**
	 * Indicates which ANCS features the app supports.
	 */
	public enum FeatureFlag
	{
		PHONE_NUMBER_AVAILABLE((byte)1),
		HAS_ANDROID_ACTIONS((byte)2),
		HAS_MEDIA((byte)4);
		public final byte flag;

		FeatureFlag(byte flag)
		{
			this.flag = flag;
		}

		@NonNull
		public static EnumSet<FeatureFlag> fromFlags(int bitmask)
		{
			EnumSet<FeatureFlag> eventFlags = EnumSet.noneOf(FeatureFlag.class);
			for(FeatureFlag eventFlag : FeatureFlag.values()) {
				if ((eventFlag.flag & bitmask) == eventFlag.flag) {
					eventFlags.add(eventFlag);
				}
			}
			return eventFlags;
		}
	}

	/**
	 * Enumerate categories of notifications.
	 */
	public enum CategoryID
	{
		OTHER((byte)0),
		INCOMING_CALL((byte)1),
		MISSED_CALL((byte)2),
		VOICEMAIL((byte)3),
		SOCIAL((byte)4),
		SCHEDULE((byte)5),
		EMAIL((byte)6),
		NEWS((byte)7),
		HEALTH_AND_FITNESS((byte)8),
		BUSINESS_AND_FINANCE((byte)9),
		LOCATION((byte)10),
		ENTERTAINMENT((byte)11),
		SMS((byte)12);
		public final byte id;

		CategoryID(byte id)
		{
			this.id = id;
		}

		@NonNull
		public static CategoryID fromId(byte id)
		{
			for (CategoryID categoryId : values()) {
				if (categoryId.id == id) {
					return categoryId;
				}
			}
			throw new IllegalArgumentException("unsupported CategoryID byte [" + id + "]");
		}
	}

	/**
	 * Indicate whether a notification was added, updated, or removed.
	 */
	public enum EventID
	{
		NOTIFICATION_ADDED((byte)0),
		NOTIFICATION_MODIFIED((byte)1),
		NOTIFICATION_REMOVED((byte)2);
		public final byte id;

		EventID(byte id)
		{
			this.id = id;
		}

		@NonNull
		public static EventID fromId(byte id)
		{
			for (EventID eventId : values()) {
				if (eventId.id == id) {
					return eventId;
				}
			}
			throw new IllegalArgumentException("unsupported EventID byte [" + id + "]");
		}
	}

	/**
	 * Wraps the NotificationAttributeIDs.
	 */
	public enum NotificationAttributeID
	{
		APP_IDENTIFIER((byte)0),
		TITLE((byte)1),
		SUBTITLE((byte)2),
		MESSAGE((byte)3),
		MESSAGE_SIZE((byte)4),
		DATE((byte)5),
		POSITIVE_ACTION_LABEL((byte)6),
		NEGATIVE_ACTION_LABEL((byte)7),
		PHONE_NUMBER((byte)126),
		ACTIONS((byte)127),
		/**
		 * Ids of 128 and up do not fit a signed byte, so 0x80 and 0x81 are written as -128 and
		 * -127.
		 */
		MEDIA_OBJECT_COUNT((byte)-128),
		CONVERSATION_ID((byte)-127);
		public final byte id;

		NotificationAttributeID(byte id)
		{
			this.id = id;
		}

		@NonNull
		public static NotificationAttributeID fromId(byte id)
		{
			for (NotificationAttributeID attributeId : values()) {
				if (attributeId.id == id) {
					return attributeId;
				}
			}
			throw new IllegalArgumentException("unsupported NotificationAttributeID byte [" + id + "]");
		}
	}

	public enum ActionID
	{
		POSITIVE((byte)0),
		NEGATIVE((byte)1);
		public final byte id;

		ActionID(byte id)
		{
			this.id = id;
		}

		@NonNull
		public static ActionID fromId(byte id)
		{
			for (ActionID actionId : values()) {
				if (actionId.id == id) {
					return actionId;
				}
			}
			throw new IllegalArgumentException("unsupported ActionID byte [" + id + "]");
		}
	}

	/**
	 * Enumeration for the AppAttributeIDs.
	 */
	public enum AppAttributeID
	{
		DISPLAY_NAME((byte)0);
		public final byte id;

		AppAttributeID(byte id)
		{
			this.id = id;
		}

		@NonNull
		public static AppAttributeID fromId(byte id)
		{
			for (AppAttributeID attributeId : values()) {
				if (attributeId.id == id) {
					return attributeId;
				}
			}
			throw new IllegalArgumentException("unsupported AppAttributeID byte [" + id + "]");
		}
	}

	/**
	 * ANCS error codes.
	 */
	public enum AncsError
	{
		NO_ERROR(0),
		UNKNOWN_ANCS_COMMAND(0xA0),
		INVALID_ANCS_COMMAND(0xA1),
		INVALID_ANCS_PARAMETER(0xA2);
		public final byte value;

		/**
		 * Taking an int lets the constants be written as unsigned hex. The cast keeps the low
		 * byte, so 0xA0 is stored as -96 and serializes back as 0xA0.
		 */
		AncsError(int value)
		{
			this.value = (byte)value;
		}
	}
}
