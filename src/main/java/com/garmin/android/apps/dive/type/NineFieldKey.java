/*
 * Immutable GraphQL input of nine optional Input values, written field by field by the
 * DelegatingAdapter that marshaller creates. equals compares all nine in declaration order and
 * stops at the first mismatch, and hashCode folds the same nine in the same order. The hash is
 * computed on first use and stored in the two transient volatile fields, which is sound because
 * every field is final.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class NineFieldKey implements InputType {
    /**
     * Holds the folded hash once it has been computed. Being transient, a deserialized copy starts
     * at 0 and recomputes.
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
     * Every argument must be non-null, because equals and hashCode call methods on each field
     * without checks.
     */
    public NineFieldKey(Input first, Input second,
            Input third, Input fourth, Input fifth,
            Input sixth, Input seventh, Input eighth,
            Input ninth) {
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
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DelegatingAdapter(this, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NineFieldKey) {
            NineFieldKey other = (NineFieldKey) obj;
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
        // Threads racing on the first call may each compute the hash, but they store the same
        // number, so no lock is needed.
        if (!hashCached) {
            int hashCache1 = 1;
            // Each step multiplies by 1000003 and then XORs in the next hash, wrapping on int
            // overflow. Because the order is fixed, equal keys always give equal results.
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
            // The flag is written after the value, so a reader that sees true through the volatile
            // flag also sees the stored hash.
            hashCached = true;
        }
        return hashCache;
    }
}
