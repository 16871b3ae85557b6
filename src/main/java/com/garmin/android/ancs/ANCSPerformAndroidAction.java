/*
 * Parses and builds the command that performs an action on a notification. Its layout is a command
 * byte, a four-byte little-endian notification id, an action id byte and optional NUL-terminated
 * text. The byte-array constructor checks the command byte before reading any field, and
 * serialize() rebuilds the same layout, writing the text through putString.
 */
package com.garmin.android.ancs;

import app.notification.AppLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.SmartNotificationsUtil;

@SuppressWarnings("WeakerAccess")
public class ANCSPerformAndroidAction extends ANCSCommandMessage
{
	private static final int ACTION_ID_LENGTH = 1;
	private static final int NOTIFICATION_ID_LENGTH = 4;

	public final long notificationId;

	public final int actionId;

	@Nullable
	public final String text;

	//region Constructors

	public ANCSPerformAndroidAction(@NonNull byte[] bytes) throws ANCSInvalidCommandException, ANCSInvalidFormatException
	{
		super(CommandID.PERFORM_ANDROID_ACTION);

		// A mismatched first byte raises ANCSInvalidCommandException carrying that byte. An empty
		// array fails on this read before either branch runs.
		if (getByte(bytes, 0) == CommandID.PERFORM_ANDROID_ACTION.id) {
			try {
				this.notificationId = getInt(bytes, ACTION_ID_LENGTH);
				// ACTION_ID_LENGTH also serves as the width of the command byte at offset 0, which
				// puts the action id at offset 5.
				this.actionId = getByte(bytes, ACTION_ID_LENGTH + NOTIFICATION_ID_LENGTH);
				// Text is read only when bytes follow offset 6. getString stops at a NUL or at the
				// end of the array, so text without a terminator is still read.
				if ((ACTION_ID_LENGTH + NOTIFICATION_ID_LENGTH + ACTION_ID_LENGTH) < bytes.length) {
					this.text = getString(bytes, ACTION_ID_LENGTH + NOTIFICATION_ID_LENGTH + ACTION_ID_LENGTH);
				} else {
					this.text = null;
				}
				AppLog.logDebug("ANCSPerformAndroidAction Text : " + this.text + "\nbytes.length : " + bytes.length);
			} catch (Exception e) {
				throw new ANCSInvalidFormatException("Failed to perform Android action", e);
			}
		} else {
			//noinspection ConstantConditions
			throw new ANCSInvalidCommandException(getByte(bytes, 0));
		}
	}

	public ANCSPerformAndroidAction(long notificationId, int actionId, @Nullable String text)
	{
		super(CommandID.PERFORM_ANDROID_ACTION);
		this.notificationId = notificationId;
		this.actionId = actionId;
		this.text = text;
	}

	//endregion

	//region Public Methods

	@Override
	public int size()
	{
		// Six fixed bytes, plus the encoded text and its NUL when text is set, so "hi" gives 9.
		return ACTION_ID_LENGTH + NOTIFICATION_ID_LENGTH + ACTION_ID_LENGTH + (null != this.text ? 1 + this.text.getBytes().length : 0);
	}

	@Override
	public void dump()
	{
		AppLog.logDebug(ANCSPerformAndroidAction.class.getSimpleName() + "\n"
				+ "    NotificationId: " + this.notificationId + "\n"
				+ "    ActionId: " + this.actionId + "\n"
				+ "    Text: " + SmartNotificationsUtil.obfuscateIfNeeded(this.text));
	}

	@Override
	@NonNull
	public byte[] serialize()
	{
		byte[] bytes = new byte[size()];
		putByte(bytes, 0, commandId.id);
		putInt(bytes, 1, (int)this.notificationId);
		putByte(bytes, 5, (byte)this.actionId);
		if (null != this.text) {
			putString(bytes, 5 + ACTION_ID_LENGTH, this.text);
		}
		return bytes;
	}

	//endregion
}
