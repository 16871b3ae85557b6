/*
 * Immutable GraphQL input of eleven optional Input values, built either directly or through the
 * ViewBindingHolder that builder returns, then written by the MultiRoleHandler that marshaller
 * creates. equals and hashCode cover all eleven fields in declaration order. The hash is computed
 * on first use and kept in the two transient volatile fields, which is sound because every field
 * is final. Each field must be non-null, since both methods call methods on every one of them.
 */
package com.garmin.android.apps.dive.type;

import app.handler.MultiRoleHandler;
import app.devicesetup.pairing.ViewBindingHolder;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class ElevenFieldKey implements InputType {
    /**
     * Holds the hash once it has been computed. Being transient, it is dropped by Java
     * serialization, so a deserialized copy starts at 0 and recomputes.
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
     * The field {@code eleventh}.
     */
    public final Input eleventh;

    public ElevenFieldKey(Input first, Input second,
            Input third, Input fourth,
            Input fifth, Input sixth,
            Input seventh, Input eighth, Input ninth,
            Input tenth, Input eleventh) {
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
        this.eleventh = eleventh;
    }

    /**
     * Returns a new builder for this type.
     */
    public static ViewBindingHolder builder() {
        // Every setter shown gets Input.absent(), Apollo's marker for a value that was not given,
        // so fields the caller never sets start absent rather than null.
        ViewBindingHolder builder = new ViewBindingHolder();
        builder.setOwner(Input.absent());
        builder.setFirst(Input.absent());
        builder.setSecond(Input.absent());
        builder.setThird(Input.absent());
        builder.setFourth(Input.absent());
        builder.setFifth(Input.absent());
        builder.setSixth(Input.absent());
        builder.setSeventh(Input.absent());
        builder.setEighth(Input.absent());
        builder.setNinth(Input.absent());
        builder.setTenth(Input.absent());
        return builder;
    }

    /**
     * The image UUID of this image input: the builder's {@code fourth} (see UploadedMedias.toImageInput), which
     * toElevenFieldKey packs after the builder's owner, into {@code fifth}.
     */
    public final Input getImageUUID() {
        return fifth;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        // Builds a fresh handler around this instance on every call; nothing is cached.
        return new MultiRoleHandler(this, 9);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ElevenFieldKey) {
            ElevenFieldKey other = (ElevenFieldKey) obj;
            // Stops at the first unequal field in declaration order, leaving each comparison to
            // Input.equals.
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
                    && (this.eleventh.equals(other.eleventh));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Two threads racing here may both compute the hash, but they store the same number, so no
        // lock is needed.
        if (!hashCached) {
            int hashCache1 = 1;
            // Each step multiplies by 1000003 and XORs in the next field's hash, wrapping on int
            // overflow. Reordering the steps changes every hash, but equal keys still hash alike.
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
            hashCache1 *= 1000003;
            hashCache1 ^= seventh.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= eighth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= ninth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= tenth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= eleventh.hashCode();
            hashCache = hashCache1;
            // The flag is written after the value, so a thread that reads true through the
            // volatile flag also sees the stored hash.
            hashCached = true;
        }
        return hashCache;
    }
}
