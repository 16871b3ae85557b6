/*
 * Defines the integer codes of the Apple Media Service protocol, grouped into entities, update
 * flags, attributes and modes. Each group is paired with a source-retained @IntDef annotation that
 * lets Android lint check int parameters against that group. Numbering restarts at zero in each
 * group, so a value such as 2 names the track entity, the volume attribute or the title attribute
 * depending on its group. The codes travel as single bytes: AMSEntityUpdate writes entity ID,
 * attribute ID and update flags as its first three bytes, and AMSEntityUpdateSubscription writes
 * the entity ID followed by one byte per attribute ID.
 */
package com.garmin.android.gfdi.musiccontrol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Apple Media Service (AMS) entity
 */
public class AMSEntity {
	// Entity IDs
	public static final int ENTITY_ID_PLAYER = 0;
	public static final int ENTITY_ID_QUEUE = 1;
	public static final int ENTITY_ID_TRACK = 2;
	/**
	 * EntityID marks the entity parameter of AMSEntityUpdateSubscription; the chosen entity
	 * decides which attribute group below applies.
	 */
	@IntDef(flag = true, value = { ENTITY_ID_PLAYER, ENTITY_ID_QUEUE, ENTITY_ID_TRACK })
	@Retention(RetentionPolicy.SOURCE)
	public @interface EntityID{}

	// Entity Update Flags
	public static final int ENTITY_UPDATE_FLAG_TRUNCATED = 0x01;
	/**
	 * The truncated flag is bit 0 of the third byte that AMSEntityUpdate.toMessage writes.
	 */
	@IntDef(flag = true, value = { ENTITY_UPDATE_FLAG_TRUNCATED })
	@Retention(RetentionPolicy.SOURCE)
	public @interface EntityUpdateFlags{}

	// Player Attribute IDs
	public static final int PLAYER_ATTRIBUTE_ID_NAME = 0;
	public static final int PLAYER_ATTRIBUTE_ID_PLAYBACK_INFO = 1;
	public static final int PLAYER_ATTRIBUTE_ID_VOLUME = 2;
	/**
	 * AMSEntityUpdateSubscription annotates its attribute list with this group.
	 */
	@IntDef(flag = true, value = { PLAYER_ATTRIBUTE_ID_NAME, PLAYER_ATTRIBUTE_ID_PLAYBACK_INFO, PLAYER_ATTRIBUTE_ID_VOLUME })
	@Retention(RetentionPolicy.SOURCE)
	public @interface PlayerAttributeId{}

	// Playback States
	public static final int PLAYBACK_STATE_PAUSED = 0;
	public static final int PLAYBACK_STATE_PLAYING = 1;
	public static final int PLAYBACK_STATE_REWINDING = 2;
	public static final int PLAYBACK_STATE_FASTFORWARDING = 3;
	@IntDef(flag = true, value = { PLAYBACK_STATE_PAUSED, PLAYBACK_STATE_PLAYING, PLAYBACK_STATE_REWINDING, PLAYBACK_STATE_FASTFORWARDING })
	@Retention(RetentionPolicy.SOURCE)
	public @interface PlaybackState{}

	// Queue Attribute IDs
	public static final int QUEUE_ATTRIBUTE_ID_INDEX = 0;
	public static final int QUEUE_ATTRIBUTE_ID_COUNT = 1;
	public static final int QUEUE_ATTRIBUTE_ID_SHUFFLE_MODE = 2;
	public static final int QUEUE_ATTRIBUTE_ID_REPEAT_MODE = 3;
	/**
	 * Queue attribute IDs reuse 0 to 3, so they must be read together with the queue entity ID.
	 */
	@IntDef(flag = true, value = { QUEUE_ATTRIBUTE_ID_INDEX, QUEUE_ATTRIBUTE_ID_COUNT, QUEUE_ATTRIBUTE_ID_SHUFFLE_MODE, QUEUE_ATTRIBUTE_ID_REPEAT_MODE })
	@Retention(RetentionPolicy.SOURCE)
	public @interface QueueAttributeId{}

	// Shuffle Modes
	public static final int SHUFFLE_MODE_OFF = 0;
	public static final int SHUFFLE_MODE_ONE = 1;
	public static final int SHUFFLE_MODE_ALL = 2;
	@IntDef(flag = true, value = { SHUFFLE_MODE_OFF, SHUFFLE_MODE_ONE, SHUFFLE_MODE_ALL })
	@Retention(RetentionPolicy.SOURCE)
	public @interface ShuffleMode{}

	// Repeat Modes
	public static final int REPEAT_MODE_OFF = 0;
	public static final int REPEAT_MODE_ONE = 1;
	public static final int REPEAT_MODE_ALL = 2;
	@IntDef(flag = true, value = { REPEAT_MODE_OFF, REPEAT_MODE_ONE, REPEAT_MODE_ALL })
	@Retention(RetentionPolicy.SOURCE)
	public @interface RepeatMode{}

	// Track Attribute IDs
	public static final int TRACK_ATTRIBUTE_ID_ARTIST = 0;
	public static final int TRACK_ATTRIBUTE_ID_ALBUM = 1;
	public static final int TRACK_ATTRIBUTE_ID_TITLE = 2;
	public static final int TRACK_ATTRIBUTE_ID_DURATION = 3;
	@IntDef(flag = true, value = { TRACK_ATTRIBUTE_ID_ARTIST, TRACK_ATTRIBUTE_ID_ALBUM, TRACK_ATTRIBUTE_ID_TITLE, TRACK_ATTRIBUTE_ID_DURATION })
	@Retention(RetentionPolicy.SOURCE)
	public @interface TrackAttributeId{}

}
