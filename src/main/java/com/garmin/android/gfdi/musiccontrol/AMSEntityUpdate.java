package com.garmin.android.gfdi.musiccontrol;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Apple Media Service (AMS) entity update object
 */
public class AMSEntityUpdate implements Serializable {
	/**
	 * Fields are public and the value array is kept by reference, so later changes to the caller's
	 * array show up in toMessage().
	 */
	public byte entityID;
	public byte attributeID;
	public byte entityUpdateFlags;
	public byte[] value;

	/**
	 * Constructor
	 *
	 * @param entityID Different elements or subjects of the iOS media player.
	 * @param attributeID Attributes relative to the entity id.
	 * @param entityUpdateFlags Bitmask for Entity Update flags. See {@link AMSEntity}.
	 * @param value Actual value of the attribute.
	 */
	public AMSEntityUpdate(
		@NonNull byte entityID,
		@NonNull byte attributeID,
		@NonNull @AMSEntity.EntityUpdateFlags byte entityUpdateFlags,
		@NonNull byte[] value) {
			this.entityID = entityID;
			this.attributeID = attributeID;
			this.entityUpdateFlags = entityUpdateFlags;
			this.value = value;
	}

	public byte[] toMessage() {
		// Layout is entity ID, attribute ID, flags, then the raw value; a 4-byte value gives a
		// 7-byte message.
		byte[] message = new byte[3 + value.length];

		message[0] = entityID;
		message[1] = attributeID;
		message[2] = entityUpdateFlags;
		System.arraycopy(value, 0, message, 3, value.length);

		return message;
	}

}
