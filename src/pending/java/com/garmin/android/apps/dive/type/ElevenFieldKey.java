package com.garmin.android.apps.dive.type;

import app.handler.MultiRoleHandler;
import app.devicesetup.pairing.ViewBindingHolder;
import app.response.q_2;
import app.response.r_2;

/**
 * All eleven fields decide equals and hashCode. Each must be non-null, because both methods call
 * into every field.
 */
public final class ElevenFieldKey implements r_2 {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code first}.
     */
    public final q_2 first;

    /**
     * The field {@code second}.
     */
    public final q_2 second;

    /**
     * The field {@code third}.
     */
    public final q_2 third;

    /**
     * The field {@code fourth}.
     */
    public final q_2 fourth;

    /**
     * The field {@code fifth}.
     */
    public final q_2 fifth;

    /**
     * The field {@code sixth}.
     */
    public final q_2 sixth;

    /**
     * The field {@code seventh}.
     */
    public final q_2 seventh;

    /**
     * The field {@code eighth}.
     */
    public final q_2 eighth;

    /**
     * The field {@code ninth}.
     */
    public final q_2 ninth;

    /**
     * The field {@code tenth}.
     */
    public final q_2 tenth;

    /**
     * The field {@code eleventh}.
     */
    public final q_2 eleventh;

    public ElevenFieldKey(q_2 first, q_2 second,
            q_2 third, q_2 fourth,
            q_2 fifth, q_2 sixth,
            q_2 seventh, q_2 eighth, q_2 ninth,
            q_2 tenth, q_2 eleventh) {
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
        ViewBindingHolder builder = new ViewBindingHolder();
        builder.first = q_2.a();
        builder.second = q_2.a();
        builder.third = q_2.a();
        builder.fourth = q_2.a();
        builder.fifth = q_2.a();
        builder.sixth = q_2.a();
        builder.seventh = q_2.a();
        builder.eighth = q_2.a();
        builder.ninth = q_2.a();
        builder.tenth = q_2.a();
        builder.eleventh = q_2.a();
        return builder;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        return new MultiRoleHandler(this, 9);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ElevenFieldKey) {
            ElevenFieldKey other = (ElevenFieldKey) obj;
            // The fields are compared in declaration order and stop at the first mismatch. A field
            // added to the class must also be added here and in hashCode, or equal keys could hash
            // differently.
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
        // Eleven rounds of multiply by 1000003 then XOR, in declaration order. The int wraps on
        // overflow, and the cached result is reused for the object's lifetime.
        if (!hashCached) {
            int hashCache1 = 1;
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
            // hashCache is stored before the volatile flag is set, so a reader that sees the flag
            // also sees a complete value.
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
