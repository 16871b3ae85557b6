/*
 * Immutable GraphQL input of six optional Input values and one Coordinate, built directly or
 * through the ComponentBuilder from builder, and written by a DiveRenderHelper. equals and
 * hashCode cover all seven fields in declaration order, leaving the coordinate to Coordinate's own
 * bitwise equality and cached hash. Its own hash is likewise computed on first use and kept in the
 * transient volatile fields.
 */
package com.garmin.android.apps.dive.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import app.state.ComponentBuilder;
import app.dive.support.DiveRenderHelper;

public final class LocationKey implements InputType {
    public transient volatile int hashCache;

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
     * The field {@code coordinate}.
     */
    public final Coordinate coordinate;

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
     * All arguments must be non-null. coordinate is a plain Coordinate rather than an Input, so it
     * has no absent form.
     */
    public LocationKey(Input first, Input second,
            Coordinate coordinate, Input third, Input fourth,
            Input fifth, Input sixth) {
        this.first = first;
        this.second = second;
        this.coordinate = coordinate;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Returns a new builder for this type.
     */
    public static ComponentBuilder builder() {
        // Only the six Input fields get Input.absent(); coordinate is not touched here because it
        // has no absent form.
        ComponentBuilder builder = new ComponentBuilder(7);
        builder.first = Input.absent();
        builder.second = Input.absent();
        builder.third = Input.absent();
        builder.fourth = Input.absent();
        builder.fifth = Input.absent();
        builder.sixth = Input.absent();
        return builder;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DiveRenderHelper(this, 16);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LocationKey) {
            LocationKey other = (LocationKey) obj;
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.coordinate.equals(other.coordinate))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth))
                    && (this.fifth.equals(other.fifth))
                    && (this.sixth.equals(other.sixth));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Threads racing on the first call may both compute the hash, but they store the same
        // number, so no lock is needed.
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            hashCache1 ^= first.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= second.hashCode();
            hashCache1 *= 1000003;
            // Reuses the Coordinate's cached hash, for example -721379959 for Coordinate(0.0,
            // 0.0).
            hashCache1 ^= coordinate.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= third.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= fourth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= fifth.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= sixth.hashCode();
            hashCache = hashCache1;
            // The flag is written after the value, so a reader that sees true through the volatile
            // flag also sees the stored hash.
            hashCached = true;
        }
        return hashCache;
    }
}
