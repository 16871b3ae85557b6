/*
 * Immutable GraphQL input wrapping one optional Input value, with equality and a cached hash over
 * that field alone.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class SingleFieldKey implements InputType {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code first}.
     */
    public final Input first;

    public SingleFieldKey(Input first) {
        this.first = first;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        // ExperienceLevelListWriter and SiteTagListWriter build the same DelegatingAdapter(item,
        // 16) for nested items, so keep them in step with this call.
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
            // The result is 1000003 XOR the field's hash; for example, a field hash of 0 gives
            // 1000003.
            hashCache1 ^= first.hashCode();
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
