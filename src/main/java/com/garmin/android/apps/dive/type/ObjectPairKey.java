/*
 * Immutable GraphQL input of two optional Input values, written by a new DelegatingAdapter.
 * Equality and the cached hash use both fields in order.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class ObjectPairKey implements InputType {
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
     * Both arguments must be non-null, as equals and hashCode call methods on them.
     */
    public ObjectPairKey(Input first, Input second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DelegatingAdapter(this, 12);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ObjectPairKey) {
            ObjectPairKey other = (ObjectPairKey) obj;
            return (this.first.equals(other.first))
                    && (this.second.equals(other.second));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            // The fields are mixed in order, so swapping first and second generally changes the
            // hash as well as the equality result.
            hashCache1 ^= first.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= second.hashCode();
            hashCache = hashCache1;
            // Set after hashCache, so a reader that sees true through the volatile flag also sees
            // the stored value.
            hashCached = true;
        }
        return hashCache;
    }
}
