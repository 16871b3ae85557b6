/*
 * Notification attribute that carries its NotificationAttributeID and passes the rest of its
 * construction to ANCSAttribute.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.ANCSMessageBase.NotificationAttributeID;

public class ANCSNotificationAttribute extends ANCSAttribute
{
	@NonNull
	public final NotificationAttributeID notificationAttributeId;

	@SuppressWarnings("ConstantConditions")
	public ANCSNotificationAttribute(@NonNull NotificationAttributeID notificationAttributeId, int size,
		   int offset, int length, @Nullable byte[] value)
	{
		super(size, offset, length, value);

		// The check runs after the superclass constructor and throws IllegalArgumentException
		// without a message. Size 0 fails for TITLE, while DATE accepts any size.
		switch(notificationAttributeId) {
			case TITLE:
			case SUBTITLE:
			case MESSAGE:
			case PHONE_NUMBER:
			case ACTIONS:
				// These attributes require a positive size.
				if (size <= 0) {
					throw new IllegalArgumentException();
				}
				break;
			default:
				break;
		}

		this.notificationAttributeId = notificationAttributeId;
	}
}
