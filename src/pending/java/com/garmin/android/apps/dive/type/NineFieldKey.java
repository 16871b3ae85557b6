package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import app.response.q_2;
import app.response.r_2;

/**
 * All nine fields decide equality and hash. None may be null, since equals and hashCode call into
 * every one.
 */
public final class NineFieldKey implements r_2 {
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

    public NineFieldKey(q_2 first, q_2 second,
            q_2 third, q_2 fourth, q_2 fifth,
            q_2 sixth, q_2 seventh, q_2 eighth,
            q_2 ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        // The second argument is this type's own number. Other types here pass 12, 13, 16 and 17
        // to DelegatingAdapter.
        return new DelegatingAdapter(this, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NineFieldKey) {
            NineFieldKey other = (NineFieldKey) obj;
            // The fields are compared in declaration order and stop at the first mismatch. A field
            // added to the class needs a matching step in hashCode too.
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth))
                    && (this.fifth.equals(other.fifth))
                    && (this.sixth.equals(other.sixth))
                    && (this.seventh.equals(other.seventh))
                    && (this.eighth.equals(other.eighth))
                    && (this.ninth.equals(other.ninth));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is computed once and then reused, which assumes the field hashes never change.
        // The int arithmetic wraps on overflow, so negative values are normal.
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
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
