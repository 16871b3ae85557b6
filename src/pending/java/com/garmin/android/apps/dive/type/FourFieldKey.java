package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import app.response.q_2;
import app.response.r_2;

/**
 * All four fields decide equals and hashCode. None may be null, because both methods call into
 * every field.
 */
public final class FourFieldKey implements r_2 {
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

    public FourFieldKey(q_2 first, q_2 second,
            q_2 third, q_2 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        // The second argument is this type's own number. Other types here pass 12, 13, 15 and 16
        // to DelegatingAdapter.
        return new DelegatingAdapter(this, 17);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FourFieldKey) {
            FourFieldKey other = (FourFieldKey) obj;
            // The fields are compared in declaration order and stop at the first mismatch. A new
            // field needs a step here and in hashCode.
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Four rounds of multiply by 1000003 then XOR. The int wraps on overflow, and the first
        // result is cached for good.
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
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
