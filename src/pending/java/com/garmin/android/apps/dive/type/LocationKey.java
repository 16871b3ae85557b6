package com.garmin.android.apps.dive.type;

import app.response.q_2;
import app.response.r_2;
import app.state.ComponentBuilder;
import app.dive.support.DiveRenderHelper;

/**
 * The six q_2 fields and coordinate all decide equality. Each must be non-null, or equals and
 * hashCode throw.
 */
public final class LocationKey implements r_2 {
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
     * The field {@code coordinate}.
     */
    public final Coordinate coordinate;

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

    public LocationKey(q_2 first, q_2 second,
            Coordinate coordinate, q_2 third, q_2 fourth,
            q_2 fifth, q_2 sixth) {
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
        ComponentBuilder builder = new ComponentBuilder(7);
        builder.first = q_2.a();
        builder.second = q_2.a();
        builder.third = q_2.a();
        builder.fourth = q_2.a();
        builder.fifth = q_2.a();
        builder.sixth = q_2.a();
        return builder;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        return new DiveRenderHelper(this, 16);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LocationKey) {
            LocationKey other = (LocationKey) obj;
            // coordinate sits third in both equals and hashCode, in constructor order. Moving it
            // in one method but not the other leaves equality intact but changes the hashes.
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
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            hashCache1 ^= first.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= second.hashCode();
            hashCache1 *= 1000003;
            // coordinate contributes its own cached hash, which follows the bit-pattern rule for
            // its doubles.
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
            hashCached = true;
        }
        return hashCache;
    }
}
