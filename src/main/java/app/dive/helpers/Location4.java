/*
 * Carries a required type name and a latitude/longitude pair, which FIELDS reads as non-optional
 * doubles. Equality, hash and text form are derived from all three values, and the hash and text
 * form are cached after first use.
 */
package app.dive.helpers;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;

public final class Location4 {



    public final static ResponseField[] FIELDS;
    static {
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList())};
    }




    public final          String typename;

    public final double     latitude;

    public final double     longitude;



    public Location4(String str, double latitude, double longitude) {
        CommonUtils.checkNotNullParam(str, "__typename == null");
        this.typename = str;
        this.latitude = latitude;
        this.longitude = longitude;
    }



    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Location4) {
            Location4 location = (Location4) obj;
            // Coordinates are compared by raw bit pattern, so NaN equals NaN while 0.0 and -0.0
            // differ, matching how Double.hashCode treats them.
            return this.typename.equals(location.typename) && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(location.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(location.longitude);
        }
        return false;
    }



    public volatile transient int      cachedHashCode;
    public volatile transient boolean  hashCodeComputed;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            // Seeds with the type-name hash xor 1000003, then for each coordinate multiplies by
            // 1000003 and xors in Double.hashCode, which folds the high and low halves of the
            // 64-bit pattern.
            this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ Double.valueOf(this.latitude).hashCode()) * 1000003) ^ Double.valueOf(this.longitude).hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            // Built once; every field is final, so the cached text never goes stale.
            this.cachedToString = "Location{__typename=" + this.typename + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}";
        }
        return this.cachedToString;
    }
}
