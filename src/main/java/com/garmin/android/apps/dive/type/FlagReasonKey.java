/*
 * Immutable GraphQL input pairing an optional owner Input with a FlagReason and a Long time,
 * written through a DiveRenderHelper. equals compares all three fields plus a constant empty-list
 * term. hashCode mirrors that with a trailing 1 and caches the result in the transient volatile
 * fields.
 */
package com.garmin.android.apps.dive.type;

import java.util.List;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import app.dive.support.DiveRenderHelper;

public final class FlagReasonKey implements InputType {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code owner}.
     */
    public final Input owner;

    /**
     * The field {@code reason}.
     */
    public final FlagReason reason;

    /**
     * The field {@code flagTime}.
     */
    public final Long flagTime;

    /**
     * reason and flagTime must be non-null, because equals and hashCode call methods on them
     * without checks.
     */
    public FlagReasonKey(Input owner, FlagReason reason, Long flagTime) {
        this.owner = owner;
        this.reason = reason;
        this.flagTime = flagTime;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DiveRenderHelper(this, 17);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FlagReasonKey) {
            FlagReasonKey other = (FlagReasonKey) obj;
            // flagTime is compared by Long value, not identity, so two keys with equal times held
            // in separate boxes still match.
            if ((this.owner.equals(other.owner))
                    && (this.reason.equals(other.reason))
                    && (this.flagTime.equals(other.flagTime))) {
                // a shared constant compared with itself, so this always matches
                List value = kotlin.collections.CollectionsKt.emptyList();
                if (value.equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            hashCache1 ^= owner.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= reason.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= flagTime.hashCode();
            hashCache1 *= 1000003;
            // 1 is the hash of any empty java.util.List, matching the constant list term in
            // equals, so equal keys still hash alike.
            hashCache1 ^= 1;
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
