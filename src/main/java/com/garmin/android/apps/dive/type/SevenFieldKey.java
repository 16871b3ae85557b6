/*
 * Immutable GraphQL input of seven optional Input values. ExperienceLevelListWriter,
 * LevelSiteTagWriter and SiteTagListWriter stream six of them when an instance is their adapter
 * payload: first and second as SingleFieldKey lists, third and fourth as ExperienceLevel lists,
 * and sixth and seventh as SiteTag lists. marshaller wraps the instance in a new
 * DelegatingAdapter. equals and the cached hashCode cover all seven fields in order.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

public final class SevenFieldKey implements InputType {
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
     * Every argument must be non-null for equals and hashCode. When one of those writers runs on a
     * field, that field's value must also be a non-null List, since the writer casts and iterates
     * it.
     */
    public SevenFieldKey(Input first, Input second,
            Input third, Input fourth, Input fifth,
            Input sixth, Input seventh) {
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
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DelegatingAdapter(this, 13);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SevenFieldKey) {
            SevenFieldKey other = (SevenFieldKey) obj;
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
        // Threads racing on the first call may both compute the hash, but they store the same
        // number, so no lock is needed.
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
            hashCache = hashCache1;
            // The flag is written after the value, so a reader that sees true through the volatile
            // flag also sees the stored hash.
            hashCached = true;
        }
        return hashCache;
    }
}
