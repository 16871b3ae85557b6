/*
 * Holds a latitude/longitude pair plus a required typename, read from a GraphQL response. Its
 * equals, hashCode and toString use the same scheme and the same three fields as ExitLoc and
 * ClusterCenter. The instanceof check keeps an EntryLoc from ever equaling an ExitLoc that holds
 * the same values.
 */
package app.dive.helpers;

import java.util.Collections;

public final class EntryLoc {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList())};
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final double latitude;
    public final double longitude;
    public transient volatile String toString;
    public final String typename;

    public EntryLoc(String typename, double latitude, double longitude) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryLoc)) {
            return false;
        }
        EntryLoc entryLoc = (EntryLoc) obj;
        // Bitwise comparison of the doubles keeps equals consistent with hashCode: NaN matches
        // NaN, while 0.0 and -0.0 count as different positions.
        if (!this.typename.equals(entryLoc.typename) || Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(entryLoc.latitude) || Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(entryLoc.longitude)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Computed only on the first call. Racing threads compute the same value from the
            // final fields, so a repeated computation does no harm.
            this.cachedHashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ Double.valueOf(this.latitude).hashCode()) * 1000003) ^ Double.valueOf(this.longitude).hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "EntryLoc{__typename=" + this.typename + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}";
        }
        return this.toString;
    }

    // Read accessors, as the generated model classes offer them.
    public double latitude() {
        // Returns the primitive double directly. Both coordinate response fields are marked
        // required, so there is no null case.
        return this.latitude;
    }

    public double longitude() {
        return this.longitude;
    }
}
