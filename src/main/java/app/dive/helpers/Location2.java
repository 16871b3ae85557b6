/*
 * Holds a latitude/longitude pair with a required type name, read from a GraphQL response. Doubles
 * are compared by bit pattern, and the hash and text are built once and cached.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Location2 {
    /**
     * Type name, latitude and longitude, all three flagged non-optional.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final String __typename;
    public final double latitude;
    public final double longitude;

    public Location2(String __typename, double latitude, double longitude) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Location2)) {
            return false;
        }
        Location2 other = (Location2) obj;
        // All three must match; comparing bit patterns treats NaN as equal to itself and separates
        // 0.0 from -0.0, in line with the Double hashes used below.
        if (this.__typename.equals(other.__typename) && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Fields are folded left to right with XOR, then multiplied by 1000003, so swapping
            // latitude and longitude usually changes the hash.
            this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003 ^ Double.valueOf(this.latitude).hashCode()) * 1000003 ^ Double.valueOf(this.longitude).hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            // Prints with the label Location rather than Location2.
            this.$toString = "Location{__typename=" + this.__typename + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}";
        }
        return this.$toString;
    }
}
