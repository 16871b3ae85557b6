/*
 * Serializable latitude/longitude pair with value equality, whose serializer is reached through
 * the static Companion. Its one constructor takes a presence mask and throws unless both fields
 * were read. equals and hashCode work from the doubles' bits through Double.compare and
 * Double.hashCode. As a result, NaN equals NaN while 0.0 and -0.0 differ.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
@StabilityInferred(parameters = 1)
public final class GeoCoordinate {
    /**
     * Static holder whose serializer() returns GeoCoordinateSerializer.INSTANCE.
     */
    public static final DeviceSettingsCreator Companion = new DeviceSettingsCreator();
    public final double latitude;
    public final double longitude;

    /**
     * seenFields is a presence mask, and both low bits (mask 3) must be set. For example,
     * seenFields = 1 or seenFields = 2 lacks one field and throws.
     */
    public GeoCoordinate(int seenFields, double latitude, double longitude) {
        if (3 == (seenFields & 3)) {
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, GeoCoordinateSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this throw null is never reached; it only ends
            // the branch for Java's definite-assignment rules on the final fields.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoCoordinate)) {
            return false;
        }
        GeoCoordinate geoCoordinate = (GeoCoordinate) obj;
        return Double.compare(this.latitude, geoCoordinate.latitude) == 0 && Double.compare(this.longitude, geoCoordinate.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // The 31 * latitude hash + longitude hash form keeps hashCode consistent with equals,
        // since both are based on the same double bits.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        // The text says "PelsaLinLocation", for example "PelsaLinLocation(lat=1.5, lon=2.0)".
        return "PelsaLinLocation(lat=" + this.latitude + ", lon=" + this.longitude + ")";
    }
}
