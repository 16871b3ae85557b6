package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import app.response.q_2;
import app.response.r_2;

/**
 * All seven fields decide equals and hashCode, and none may be null, since both methods call into
 * every field.
 */
public final class SevenFieldKey implements r_2 {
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

    public SevenFieldKey(q_2 first, q_2 second,
            q_2 third, q_2 fourth, q_2 fifth,
            q_2 sixth, q_2 seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        return new DelegatingAdapter(this, 13);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SevenFieldKey) {
            SevenFieldKey other = (SevenFieldKey) obj;
            // The comparison stops at the first mismatch, so later fields are not touched once an
            // earlier one differs.
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth))
                    && (this.fifth.equals(other.fifth))
                    && (this.sixth.equals(other.sixth))
                    && (this.seventh.equals(other.seventh));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order: multiply by 1000003, then XOR the next field's
        // hash. Reordering the steps changes every hash value. Equality still holds, but any
        // stored hashes would no longer match.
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
            // The int multiplications wrap on overflow, so a negative result is normal.
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
