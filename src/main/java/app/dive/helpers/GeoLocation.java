/*
 * Stores a point from a GraphQL response as a type name and latitude/longitude doubles. Equality
 * and hashing compare the doubles by bit pattern, and the hash and string are each computed lazily
 * once.
 */
package app.dive.helpers;

import java.util.Collections;

public final class GeoLocation {
    public final String __typename;
    public final double latitude;
    public final double longitude;
    /**
     * Latitude and longitude are declared as non-optional doubles, matching the primitive fields
     * that cannot hold null.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public GeoLocation(String __typename, double latitude, double longitude) {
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

        if (!(obj instanceof GeoLocation)) {
            return false;
        }

        GeoLocation other = (GeoLocation) obj;
        // doubleToLongBits makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode so equal objects hash alike.
        if (!this.__typename.equals(other.__typename) || Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(other.latitude) || Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(other.longitude)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Each field is folded in turn: XOR with the running value, multiply by 1000003;
            // Double.valueOf(x).hashCode() mixes the high and low halves of the bit pattern.
            this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003 ^ Double.valueOf(this.latitude).hashCode()) * 1000003 ^ Double.valueOf(this.longitude).hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            // The printed label reads Location, not the class name.
            this.$toString = "Location{__typename=" + this.__typename + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}";
        }
        return this.$toString;
    }

}
