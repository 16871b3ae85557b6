package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import app.response.q_2;
import app.response.r_2;

/**
 * Equality and hash rest on first alone, which must be non-null.
 */
public final class SingleFieldKey implements r_2 {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code first}.
     */
    public final q_2 first;

    public SingleFieldKey(q_2 first) {
        this.first = first;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        return new DelegatingAdapter(this, 16);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SingleFieldKey) {
            SingleFieldKey other = (SingleFieldKey) obj;
            return (this.first.equals(other.first));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            // Example: if first hashes to 5, the result is 1000003 ^ 5 = 1000006.
            hashCache1 ^= first.hashCode();
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
