/*
 * Holds a list of notification actions, encoded as a count byte followed by the actions back to
 * back. Parsing reads actions until the bytes run out and then checks the count. Serializing
 * writes the list size and then each action's serialize() output.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ANCSNotificationActions extends ANCSMessageBase
{
	private static final int ACTIONS_COUNT_LENGTH = 1;

	@NonNull
	public final List<ANCSNotificationAction> actions;

	@NonNull
	private static List<ANCSNotificationAction> parseActions(@NonNull byte[] bytes) throws ANCSInvalidFormatException, ANCSInvalidParameterException
	{
		// A count byte of 0x80 or more reads as negative, so the ArrayList constructor throws, and
		// the constructor below wraps that as ANCSInvalidFormatException.
		final byte count = getByte(bytes, 0);
		List<ANCSNotificationAction> actions = new ArrayList<>(count);
		for (int offset = ACTIONS_COUNT_LENGTH; offset < bytes.length; ) {
			ANCSNotificationAction on = new ANCSNotificationAction(bytes, offset);
			actions.add(on);
			offset += on.size();
		}
		// Actions that fill the buffer but differ in number from the count byte raise
		// ANCSInvalidParameterException.
		if (count != actions.size()) {
			throw new ANCSInvalidParameterException("Expect " + count + " actions, got " + actions.size());
		}
		return actions;
	}

	public ANCSNotificationActions(@NonNull byte[] bytes) throws ANCSInvalidFormatException, ANCSInvalidParameterException
	{
		try {
			this.actions = Collections.unmodifiableList(parseActions(bytes));
		} catch (Exception e) {
			// The two declared exception types pass through unchanged. Anything else, such as the
			// read of an empty array, becomes a format exception.
			if ((e instanceof ANCSInvalidFormatException) || (e instanceof ANCSInvalidParameterException)) {
				throw e;
			}
			throw new ANCSInvalidFormatException("Failed to parse notification actions", e);
		}
	}

	public ANCSNotificationActions(int actionsCount, List<ANCSNotificationAction> actions)
	{
		// Keeps only the first actionsCount actions, and keeps a shorter list whole.
		this.actions = Collections.unmodifiableList(actions.size() >= actionsCount ? actions.subList(0, actionsCount) : actions);
	}

	@Override
	@NonNull
	public byte[] serialize()
	{
		byte[] bytes = new byte[size()];

		putByte(bytes, 0, (byte)this.actions.size());

		int offset = ACTIONS_COUNT_LENGTH;
		for(ANCSNotificationAction action : this.actions) {
			byte[] actionBytes = action.serialize();
			putBytes(bytes, offset, actionBytes);
			offset += actionBytes.length;
		}

		return bytes;
	}

	@Override
	public int size()
	{
		int size = ACTIONS_COUNT_LENGTH;
		for(ANCSNotificationAction action : this.actions) {
			size += action.size();
		}
		return size;
	}
}
