package com.garmin.android.apps.dive.type;

import Te.D_2;
import app.response.q_2;
import app.response.r_2;
import app.dive.support.DiveRenderHelper;

/**
 * owner, reason and flagTime decide equality. All three must be non-null, because equals and
 * hashCode call methods on each.
 */
public final class FlagReasonKey implements r_2 {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code owner}.
     */
    public final q_2 owner;

    /**
     * The field {@code reason}.
     */
    public final FlagReason reason;

    /**
     * The field {@code flagTime}.
     */
    public final Long flagTime;

    public FlagReasonKey(q_2 owner, FlagReason reason, Long flagTime) {
        this.owner = owner;
        this.reason = reason;
        this.flagTime = flagTime;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final s0.d a() {
        return new DiveRenderHelper(this, 17);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FlagReasonKey) {
            FlagReasonKey other = (FlagReasonKey) obj;
            // flagTime is compared with Long.equals, which compares by value rather than by
            // reference.
            if ((this.owner.equals(other.owner))
                    && (this.reason.equals(other.reason))
                    && (this.flagTime.equals(other.flagTime))) {
                // a shared constant compared with itself, so this always matches
                D_2 value = D_2.f;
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
            // Long.hashCode folds the value as (int) (v ^ (v >>> 32)).
            hashCache1 ^= flagTime.hashCode();
            hashCache1 *= 1000003;
            // The last step mixes in a fixed 1, so the hash still depends only on owner, reason
            // and flagTime, the fields that decide equality.
            hashCache1 ^= 1;
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
