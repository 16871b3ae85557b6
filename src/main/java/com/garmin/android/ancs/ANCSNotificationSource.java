/*
 * Parses and builds the fixed nine-byte notification source message. Offsets 0 through 8 hold the
 * event id, event flags, category id, category count, a four-byte little-endian notification id
 * and the feature flags. The byte-array constructor decodes these offsets into enums and numbers,
 * and serialize() writes them back at the same offsets.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ANCSNotificationSource extends ANCSMessageBase
{
	private static final int MESSAGE_LENGTH = 9;
	private static final int EVENT_ID_LENGTH = 1;
	private static final int EVENT_FLAGS_LENGTH = 1;
	private static final int CATEGORY_ID_LENGTH = 1;
	private static final int CATEGORY_COUNT_LENGTH = 1;
	private static final int NOTIFICATION_ID_LENGTH = 4;
	private static final int FEATURE_FLAGS_LENGTH = 1;

	@NonNull
	public final EventID eventId;
	@NonNull
	public final Set<EventFlag> eventFlags;
	@NonNull
	public final CategoryID categoryId;
	public final int categoryCount;
	public final long notificationId;
	@NonNull
	public final Set<FeatureFlag> featureFlags;

	public ANCSNotificationSource(byte[] value) throws ANCSInvalidFormatException
	{
		// An unknown event or category id, or a null or short array, surfaces as
		// ANCSInvalidFormatException.
		try {
			this.eventId = EventID.fromId(getByte(value, 0));
			this.eventFlags = Collections.unmodifiableSet(EventFlag.fromFlags(getByte(value, EVENT_ID_LENGTH)));
			this.categoryId = CategoryID.fromId(getByte(value, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH));
			// Read as a signed byte, so parsed counts range from -128 to 127.
			this.categoryCount = getByte(value, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH);
			// getInt returns an int that widens with its sign, so bytes FF FF FF FF give -1, not
			// 4294967295.
			this.notificationId = getInt(value, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH + CATEGORY_COUNT_LENGTH);
			this.featureFlags = Collections.unmodifiableSet(FeatureFlag.fromFlags(getByte(value, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH + CATEGORY_COUNT_LENGTH + NOTIFICATION_ID_LENGTH)));
		} catch (Exception e) {
			throw new ANCSInvalidFormatException("Failed to parse notification source", e);
		}
	}

	@SuppressWarnings("SameParameterValue")
	public ANCSNotificationSource(@NonNull EventID eventId, @NonNull Set<EventFlag> eventFlags, @NonNull CategoryID categoryId, int categoryCount, long notificationId, @NonNull Set<FeatureFlag> featureFlags)
	{
		this.eventId = eventId;
		this.eventFlags = Collections.unmodifiableSet(eventFlags);
		this.categoryId = categoryId;
		this.categoryCount = categoryCount;
		this.notificationId = notificationId;
		this.featureFlags = Collections.unmodifiableSet(featureFlags);
	}

	@Override
	@NonNull
	public byte[] serialize()
	{
		byte[] bytes = new byte[size()];

		putByte(bytes, 0, eventId.id);

		// Flags are ORed into one byte, so IMPORTANT plus NEGATIVE_ACTION gives 0x12.
		int eventFlagsBitmask = 0;
		for(EventFlag eventFlagsFlag : eventFlags) {
			eventFlagsBitmask |= eventFlagsFlag.flag;
		}
		putByte(bytes, EVENT_ID_LENGTH, (byte)eventFlagsBitmask);

		putByte(bytes, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH, categoryId.id);

		// Number of active notifications in the category, clamped at 127.
		putByte(bytes, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH, (categoryCount < 128) ? (byte)categoryCount : 127);

		// Only the low 32 bits are written, so 4294967295 and -1 both encode as FF FF FF FF.
		putInt(bytes, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH + CATEGORY_COUNT_LENGTH, (int)notificationId);

		int featureFlagsBitmask = 0;
		for(FeatureFlag featureFlag : featureFlags) {
			featureFlagsBitmask |= featureFlag.flag;
		}
		putByte(bytes, EVENT_ID_LENGTH + EVENT_FLAGS_LENGTH + CATEGORY_ID_LENGTH + CATEGORY_COUNT_LENGTH + NOTIFICATION_ID_LENGTH, (byte)featureFlagsBitmask);

		return bytes;
	}

	@Override
	public int size()
	{
		// The size is fixed whatever the field values are, so serialize() always allocates nine
		// bytes.
		return MESSAGE_LENGTH;
	}
}
