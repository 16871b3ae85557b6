package com.garmin.android.ancs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Base class for representing both the Notification/Application Attribute IDs and the
 * variable length Attribute values TLV struct required for the communication of notification
 * and application attributes.
 */
public abstract class ANCSAttribute {

    /**
     * Action flag indicating that actions requiring input are supported.
     */
    public static final int ACTIONFLAG_INPUTSUPPORTED = 1;

    /**
     * This is the maximum length for the data field of this attribute.
     * When non-zero, the value is truncated to this length on a UTF-8 character boundary.
     */
    public final int maxLength;

    /**
     * The maximum number of actions.
     */
    public final int maxActions;

    /**
     * Flags used to filter the actions, see ACTIONFLAG_INPUTSUPPORTED.
     */
    public final int actionFlags;

    /**
     * This is the actual attribute value.
     */
    @Nullable
    private byte[] value;

    /**
     * Constructor without action information.
     *
     * @param maxLength Maximum number of payload data bytes for the attribute
     * @param value Attribute data value if applicable
     */
    public ANCSAttribute(final int maxLength, @Nullable final byte[] value) {
        // Call the main constructor
        this(maxLength, 0, 0, value);
    }

    /**
     * Constructor including action information.
     *
     * @param maxLength Maximum number of payload data bytes for the attribute
     * @param maxActions See the maxActions field
     * @param actionFlags See the actionFlags field
     * @param value Attribute data value if applicable
     */
    public ANCSAttribute(final int maxLength,
                          final int maxActions,
                          final int actionFlags,
                          @Nullable final byte[] value) {
        this.maxLength = maxLength;
        this.maxActions = maxActions;
        this.actionFlags = actionFlags;
        this.value = value;
    }

    /**
     * Getter Method. Returns the actual attribute value.
     *
     * @return The attribute value.
     */
    @NonNull
    public byte[] getValue() {
        return getValue(true);
    }

    /**
     * Get the length of the attribute value.
     *
     * @return Length of the attribute value.
     */
    public int getValueLength() {
        return getValueLength(true);
    }

    /**
     * Returns the attribute value, optionally truncated to maxLength without splitting a
     * UTF-8 sequence.
     *
     * @param limit whether to truncate the value to maxLength.
     * @return the value.
     */
    @NonNull
    public byte[] getValue(final boolean limit) {
        if (value == null) {
            return new byte[0];
        }
        // Always returns a copy, so callers cannot change the stored array through the result. A
        // null value yields an empty array, never null.
        return Arrays.copyOf(value, getValueLength(limit));
    }

    /**
     * Get the length of the attribute value.
     *
     * @param limit whether to truncate the value to maxLength.
     * @return Length of the attribute value.
     */
    public int getValueLength(final boolean limit) {
        if (value == null) {
            return 0;
        }

        // A maxLength of 0 means no limit. Passing limit=false skips the cap; the notification
        // response does this for ACTIONS values.
        if (limit && maxLength != 0) {
            if (value.length > maxLength) {
                // Because value.length > maxLength, value[maxLength] exists and is the first byte
                // cut off. Stepping back over continuation bytes (10xxxxxx) stops on the start
                // byte of the split character, and that index becomes the kept length. Example:
                // with maxLength 4, ASCII at 0-2 and a 3-byte character at 3-5, value[4] is a
                // continuation byte, so i becomes 3. Three bytes are kept and the character is
                // dropped whole.
                int i = maxLength;
                // Find the last UTF-8 sequence start byte / single byte
                while ((value[i] & 0xc0) == 0x80) {
                    // We found a continuation byte. By decrementing the current index
                    // we will end up on a start byte or an ASCII character.
                    i--;
                }
                return i;
            }
        }

        return value.length;
    }

    /**
     * Setter Method. Sets the actual attribute value.
     *
     * @param value value to be set.
     */
    public void setValue(@Nullable final byte[] value) {
        // The array is stored as given, not copied, so later changes to the caller's array show up
        // in getValue().
        this.value = value;
    }
}
