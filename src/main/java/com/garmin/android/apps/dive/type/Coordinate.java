/*
 * Immutable latitude and longitude pair sent as a GraphQL input, compared by the exact bit pattern
 * of both doubles and hashed once, then cached. Each marshaller call hands the instance to a new
 * DiveRenderHelper for writing.
 */
package com.garmin.android.apps.dive.type;

import com.apollographql.apollo.api.InputType;
import app.dive.support.DiveRenderHelper;

public final class Coordinate implements InputType {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code latitude}.
     */
    public final double latitude;

    /**
     * The field {@code longitude}.
     */
    public final double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new DiveRenderHelper(this, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Coordinate) {
            Coordinate other = (Coordinate) obj;
            // Bit comparison makes -0.0 differ from 0.0 and lets NaN equal itself. This matches
            // Double.hashCode, so equal coordinates always hash alike.
            return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude))
                    && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            // Example: Coordinate(0.0, 0.0) gives 1 * 1000003 ^ 0 = 1000003, then times 1000003
            // wraps the int to -721379959, and ^ 0 leaves -721379959.
            hashCache1 *= 1000003;
            hashCache1 ^= ((Double) this.latitude).hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= ((Double) this.longitude).hashCode();
            hashCache = hashCache1;
            hashCached = true;
        }
        return hashCache;
    }
}
