/*
 * Immutable GraphQL input with eleven optional Input values and one String, built directly or
 * through the PickerBinding from builder, and written by the MultiRoleHandler from marshaller. The
 * named getters expose five of the fields. equals and hashCode cover all twelve fields in
 * declaration order, with name coming between tenth and eleventh. The hash is computed on first
 * use and cached in the two transient volatile fields, which is sound because every field is
 * final.
 */
package com.garmin.android.apps.dive.type;

import app.handler.MultiRoleHandler;
import app.settings.picker.PickerBinding;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class TwelveFieldKey implements InputType {
    /**
     * Holds the hash once it has been computed. Being transient, a deserialized copy starts at 0
     * and recomputes.
     */
    public transient volatile int hashCache;

    /**
     * Stays false until the first hashCode call stores hashCache, and nothing resets it.
     */
    public transient volatile boolean hashCached;

    /**
     * The field {@code first}.
     */
    public final Input first;

    /**
     * The field {@code second}.
     */
    public final Input second;

    /**
     * The field {@code third}.
     */
    public final Input third;

    /**
     * The field {@code fourth}.
     */
    public final Input fourth;

    /**
     * The field {@code fifth}.
     */
    public final Input fifth;

    /**
     * The field {@code sixth}.
     */
    public final Input sixth;

    /**
     * The field {@code seventh}.
     */
    public final Input seventh;

    /**
     * The field {@code eighth}.
     */
    public final Input eighth;

    /**
     * The field {@code ninth}.
     */
    public final Input ninth;

    /**
     * The field {@code tenth}.
     */
    public final Input tenth;

    /**
     * The field {@code name}.
     */
    public final String name;

    /**
     * The field {@code eleventh}.
     */
    public final Input eleventh;

    /**
     * Every argument must be non-null, since equals and hashCode call methods on each. name is not
     * wrapped in an Input, so it has no absent form.
     */
    public TwelveFieldKey(Input first, Input second,
            Input third, Input fourth, Input fifth,
            Input sixth, Input seventh, Input eighth,
            Input ninth, Input tenth, String name,
            Input eleventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.name = name;
        this.eleventh = eleventh;
    }

    /**
     * Returns a new builder for this type.
     */
    public static PickerBinding builder() {
        // Each listed slot starts at Input.absent(), Apollo's marker for a value that was not
        // given, so slots the caller never sets are not null.
        PickerBinding builder = new PickerBinding();
        builder.setRootScrollView(Input.absent());
        builder.setSettingsSlot1(Input.absent());
        builder.setSettingsSlot2(Input.absent());
        builder.setSettingsSlot3(Input.absent());
        builder.setSettingsSlot5(Input.absent());
        builder.setSettingsSlot6(Input.absent());
        builder.setSettingsSlot7(Input.absent());
        builder.setSettingsSlot8(Input.absent());
        builder.setSettingsSlot9(Input.absent());
        builder.setSettingsSlot10(Input.absent());
        builder.setSettingsSlot12(Input.absent());
        return builder;
    }

    // The fields that MultiRoleHandler writes when this is the GraphQL media input. Input types
    // hold their fields in alphabetical order (compare NineFieldKey as ExploreViewModel builds it
    // and the marshaller writes it), with the required url eleventh.

    public final Input getDesc() {
        return third;
    }

    public final Input getMediaId() {
        return sixth;
    }

    public final Input getThumbnailUrl() {
        return eighth;
    }

    public final Input getTitle() {
        return tenth;
    }

    public final String getUrl() {
        return name;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        // Builds a fresh handler around this instance on every call; nothing is cached.
        return new MultiRoleHandler(this, 13);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TwelveFieldKey) {
            TwelveFieldKey other = (TwelveFieldKey) obj;
            // Stops at the first unequal field in declaration order. name is compared by String
            // content.
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth))
                    && (this.fifth.equals(other.fifth))
                    && (this.sixth.equals(other.sixth))
                    && (this.seventh.equals(other.seventh))
                    && (this.eighth.equals(other.eighth))
                    && (this.ninth.equals(other.ninth))
                    && (this.tenth.equals(other.tenth))
                    && (this.name.equals(other.name))
                    && (this.eleventh.equals(other.eleventh));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            // Each step multiplies by 1000003 and XORs in the next field's hash, wrapping on int
            // overflow.
            hashCache1 *= 1000003;
            hashCache1 ^= first.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= second.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= third.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= fourth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= fifth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= sixth.hashCode();
            // -721379959 is 1000003 squared wrapped to an int: 1000006000009 minus 232 times 2^32
            // is 3573587337, and minus 2^32 more gives -721379959. So this step multiplies by
            // 1000003 twice, and changing the constant alters every hash but not equality.
            hashCache1 *= -721379959;
            hashCache1 ^= seventh.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= eighth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= ninth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= tenth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= name.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= eleventh.hashCode();
            hashCache = hashCache1;
            // The flag is written after the value, so a reader that sees true through the volatile
            // flag also sees the stored hash.
            hashCached = true;
        }
        return hashCache;
    }
}
