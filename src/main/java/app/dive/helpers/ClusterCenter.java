/*
 * Holds a latitude/longitude pair with a required typename, as parsed from a GraphQL response and
 * used as the center of a Cluster. All values are final, so equals, hashCode and toString depend
 * only on the construction arguments. hashCode and toString are computed on first call and cached
 * in transient volatile fields.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ClusterCenter {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList())};
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final double latitude;
    public final double longitude;
    public transient volatile String toString;
    public final String typename;

    public ClusterCenter(String typename, double latitude, double longitude) {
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
        if (!(obj instanceof ClusterCenter)) {
            return false;
        }
        ClusterCenter clusterCenter = (ClusterCenter) obj;
        // Coordinates compare by Double.doubleToLongBits rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0. This matches the Double.hashCode used below, so equal objects keep
        // equal hashes.
        if (!this.typename.equals(clusterCenter.typename) || Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(clusterCenter.latitude) || Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(clusterCenter.longitude)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Double.valueOf(x).hashCode() folds the 64 bits of x into 32 by XORing the high and
            // low halves, so 0.0 hashes to 0.
            this.cachedHashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ Double.valueOf(this.latitude).hashCode()) * 1000003) ^ Double.valueOf(this.longitude).hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "ClusterCenter{__typename=" + this.typename + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}";
        }
        return this.toString;
    }
}
