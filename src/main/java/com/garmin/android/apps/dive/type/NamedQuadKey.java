/*
 * Immutable GraphQL input mixing two optional Input values with a name String and an int count,
 * written by a DiveRenderHelper. equals and hashCode cover all four fields in declaration order.
 * The hash is computed once and kept in the transient volatile cache fields.
 */
package com.garmin.android.apps.dive.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import app.dive.support.DiveRenderHelper;

public final class NamedQuadKey implements InputType {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code first}.
     */
    public final Input first;

    /**
     * The field {@code name}.
     */
    public final String name;

    /**
     * The field {@code third}.
     */
    public final Input third;

    /**
     * The field {@code count}.
     */
    public final int count;

    /**
     * first, name and third must be non-null, since equals and hashCode call methods on them;
     * count is a primitive and has no such rule.
     */
    public NamedQuadKey(Input first, String name, Input third,
            int count) {
        this.first = first;
        this.name = name;
        this.third = third;
        this.count = count;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DiveRenderHelper(this, 14);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NamedQuadKey) {
            NamedQuadKey other = (NamedQuadKey) obj;
            return (this.first.equals(other.first))
                    && (this.name.equals(other.name))
                    && (this.third.equals(other.third))
                    && (this.count == other.count);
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
            hashCache1 ^= name.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= third.hashCode();
            hashCache1 *= 1000003;
            // The int goes in as its own hash, as Integer.hashCode would give; for example, count
            // 5 XORs in 5.
            hashCache1 ^= count;
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
