/*
 * Parses and builds one notification action: an id byte, a flags byte, a title length byte and
 * then that many title bytes. The byte-array constructor reads at an offset, so
 * ANCSNotificationActions can walk a list of actions, stepping by size(). The field constructor
 * together with serialize() produces the same layout, trimming the title to maxTitleLength bytes.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class ANCSNotificationAction extends ANCSMessageBase
{
	private static final int ACTION_ID_LENGTH = 1;
	private static final int ACTION_FLAG_LENGTH = 1;
	private static final int TITLE_LENGTH = 1;

	public final byte actionId;
	@NonNull
	public final String title;
	public final Set<ActionFlag> actionFlags;

	private final int maxTitleLength;

	public ANCSNotificationAction(@NonNull byte[] bytes) throws ANCSInvalidFormatException
	{
		this(bytes, 0);
	}


	public ANCSNotificationAction(@NonNull byte[] bytes, int offset) throws ANCSInvalidFormatException
	{
		// Any failure, including a read past the end of a short array, is rethrown as
		// ANCSInvalidFormatException.
		try {
			actionId = getByte(bytes, offset);
			actionFlags = Collections.unmodifiableSet(ActionFlag.fromFlags(getByte(bytes, ACTION_ID_LENGTH + offset)));
			// The length byte is read unsigned, so 0 to 255 parse.
			maxTitleLength = getByte(bytes, ACTION_ID_LENGTH + ACTION_FLAG_LENGTH + offset) & 0xFF;
			// The title is decoded with the platform default charset. maxTitleLength keeps the
			// parsed length byte, so size() can cap the re-encoded title at that value.
			title = new String(bytes, ACTION_ID_LENGTH + ACTION_FLAG_LENGTH + TITLE_LENGTH + offset, maxTitleLength, Charset.defaultCharset());
		} catch (Exception e) {
			throw new ANCSInvalidFormatException("Failed to parse notification action", e);
		}
	}

	public ANCSNotificationAction(byte actionId, Set<ActionFlag> actionFlags, @NonNull String title, int maxTitleLength)
	{
		this.actionId = actionId;
		this.actionFlags = Collections.unmodifiableSet(actionFlags);
		this.title = title;
		this.maxTitleLength = maxTitleLength;
	}

	@Override
	@NonNull
	public byte[] serialize()
	{
		byte[] bytes = new byte[size()];

		putByte(bytes, 0, actionId);

		int actionFlagsBitmask = 0;
		for(ActionFlag actionFlagsFlag : actionFlags) {
			actionFlagsBitmask |= actionFlagsFlag.flag;
		}
		putByte(bytes, ACTION_ID_LENGTH, (byte)actionFlagsBitmask);

		byte[] titleBytes = this.title.getBytes();
		// Trimming counts bytes, not characters. Title "Reply" with maxTitleLength 3 writes length
		// 3 and "Rep", six bytes in all, which matches size().
		if (titleBytes.length > this.maxTitleLength) {
			titleBytes = Arrays.copyOfRange(titleBytes, 0, this.maxTitleLength);
		}
		putByte(bytes, ACTION_ID_LENGTH + ACTION_FLAG_LENGTH, (byte)titleBytes.length);
		putBytes(bytes, ACTION_ID_LENGTH + ACTION_FLAG_LENGTH + TITLE_LENGTH, titleBytes);

		return bytes;
	}

	@Override
	public int size()
	{
		return ACTION_ID_LENGTH + ACTION_FLAG_LENGTH + TITLE_LENGTH + Math.min(this.title.getBytes().length, this.maxTitleLength);
	}

	public enum ActionFlag
	{
		REQUEST_INPUT((byte)1),
		POSITIVE_ACTION((byte)2),
		NEGATIVE_ACTION((byte)4),
		DISMISS_ACTION((byte)8);

		public final byte flag;

		ActionFlag(byte flag)
		{
			this.flag = flag;
		}

		@SuppressWarnings("SameParameterValue")
		@NonNull
		public static EnumSet<ActionFlag> fromFlags(byte bitmask)
		{
			EnumSet<ActionFlag> actionFlags = EnumSet.noneOf(ActionFlag.class);
			for(ActionFlag actionFlag : ActionFlag.values()) {
				// Keeps each flag whose bit is set, so 0x05 yields REQUEST_INPUT and
				// NEGATIVE_ACTION.
				if ((actionFlag.flag & bitmask) == actionFlag.flag) {
					actionFlags.add(actionFlag);
				}
			}
			return actionFlags;
		}
	}
}
