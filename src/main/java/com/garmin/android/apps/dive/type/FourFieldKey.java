/*
 * Immutable GraphQL input of four optional Input values, written by a new DelegatingAdapter from
 * marshaller. Equality and hashing take all four fields in declaration order. The hash is computed
 * once, then kept in the transient volatile cache fields.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class FourFieldKey implements InputType {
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
     * The field {@code third}.
     */
    public final Input third;

    /**
     * The field {@code fourth}.
     */
    public final Input fourth;

    /**
     * All four arguments must be non-null, since equals and hashCode call methods on each.
     */
    public FourFieldKey(Input first, Input second,
            Input third, Input fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DelegatingAdapter(this, 17);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FourFieldKey) {
            FourFieldKey other = (FourFieldKey) obj;
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second))
                    && (this.third.equals(other.third))
                    && (this.fourth.equals(other.fourth));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            // Example with every field hashing to 0: 1 becomes 1000003, the second multiply wraps
            // the int to -721379959, and the later steps keep multiplying the same way.
            hashCache1 *= 1000003;
            hashCache1 ^= first.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= second.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= third.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= fourth.hashCode();
            hashCache = hashCache1;
            // Set after hashCache, so a reader that sees true through the volatile flag also sees
            // the stored value.
            hashCached = true;
        }
        return hashCache;
    }
}
