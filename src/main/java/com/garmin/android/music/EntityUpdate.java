package com.garmin.android.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entity update conveying a change in music playback entity.
 */
public class EntityUpdate {
    /**
     * These ids and flags are cast to byte when sent by GfdiMusicControlTransport, so only their
     * low 8 bits reach the message.
     */
    public final int entityId;
    public final int attributeId;
    public final int entityUpdateFlags;

    @NonNull
    public final byte[] value;

    /**
     * Construct an entity update with all required inputs. A null value is
     * stored as an empty byte array.
     */
    public EntityUpdate(int entityId,
                        int attributeId,
                        int entityUpdateFlags,
                        @Nullable String value) {
        this.entityId = entityId;
        this.attributeId = attributeId;
        this.entityUpdateFlags = entityUpdateFlags;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        this.value = (value != null) ? value.getBytes() : new byte[0];
    }

    public EntityUpdate(int entityId,
                        int attributeId,
                        int entityUpdateFlags, @Nullable byte[] value) {
        this.entityId = entityId;
        this.attributeId = attributeId;
        this.entityUpdateFlags = entityUpdateFlags;
        // A non-null array is kept by reference, not copied.
        this.value = (value == null) ? new byte[0] : value;
    }
}
