package com.garmin.android.music;

import androidx.annotation.NonNull;

/**
 * Entity update conveying a change in music playback entity.
 */
public class AMSEntityUpdate {

    /**
     * The three header fields are stored as single bytes and copied as-is into the first three
     * bytes of every message.
     */
    private final byte entityID;
    private final byte attributeID;
    private final byte entityUpdateFlags;

    /**
     * The array is kept by reference, so changes the caller makes after construction appear in
     * later toMessage output.
     */
    @NonNull
    private final byte[] value;

    /**
     * Construct an entity update with all required inputs.
     */
    public AMSEntityUpdate(byte entityID, byte attributeID,
                           byte entityUpdateFlags, @NonNull byte[] value) {
        this.entityID = entityID;
        this.attributeID = attributeID;
        this.entityUpdateFlags = entityUpdateFlags;
        this.value = value;
    }

    /**
     * Return the bytes of the entity update message: entityID, attributeID and
     * entityUpdateFlags, followed by the value.
     *
     * @return A new byte[] that represents the message.
     */
    @NonNull
    public byte[] toMessage() {
        // Three header bytes come before the value, so a 5-byte value gives an 8-byte message.
        byte[] message = new byte[3 + value.length];
        message[0] = entityID;
        message[1] = attributeID;
        message[2] = entityUpdateFlags;

        System.arraycopy(value, 0, message, 3, value.length);
        return message;
    }
}
