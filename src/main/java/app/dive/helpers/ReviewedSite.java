/*
 * Describes a site as read from a response: a required __typename and an optional name, uuid and
 * GeoLocation. Unlike the fragment classes nearby, it has no marshaller and implements no
 * interface, and POIReview holds it as its reviewedSite value. equals and hashCode include all
 * four fields, null-safe for the optional three. Both the hash and the text form are cached in
 * volatile fields after first use.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ReviewedSite {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("name", "name", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("location", "location", null, true, Collections.emptyList())
    };

    public final String typename;

    public final String name;

    public final String uuid;

    /**
     * Optional, like name and uuid. A null location equals only another null location and
     * contributes 0 to the hash.
     */
    public final GeoLocation location;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    /**
     * Only typename is null-checked, so it is the only field that equals and hashCode dereference
     * without a null test.
     */
    public ReviewedSite(String typename, String name, String uuid, GeoLocation location) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.name = name;
        this.uuid = uuid;
        this.location = location;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof ReviewedSite)) {
            return false;
        }
        ReviewedSite other = (ReviewedSite) object;
        if (!this.typename.equals(other.typename)
                || !(this.name == null ? other.name == null : this.name.equals(other.name))
                || !(this.uuid == null ? other.uuid == null : this.uuid.equals(other.uuid))
                || !(this.location == null ? other.location == null : this.location.equals(other.location))) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Computed once, then served from the cache
        if (!this.hashCodeCalculated) {
            // For a typename of "A" this seeds (65 ^ 1000003) * 1000003 = 999938 * 1000003, which
            // overflows int and wraps. Later fields are XORed in and then multiplied again.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            String name = this.name;
            hash = (hash ^ (name == null ? 0 : name.hashCode())) * 1000003;
            String uuid = this.uuid;
            hash = (hash ^ (uuid == null ? 0 : uuid.hashCode())) * 1000003;
            GeoLocation geoLocation = this.location;
            this.cachedHashCode = hash ^ (geoLocation != null ? geoLocation.hashCode() : 0);
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ReviewedSite{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", name=");
            stringBuilder.append(this.name);
            stringBuilder.append(", uuid=");
            stringBuilder.append(this.uuid);
            stringBuilder.append(", location=");
            // Appending the location uses its toString, or the text null when it is absent.
            stringBuilder.append(this.location);
            stringBuilder.append("}");
            this.cachedToString = stringBuilder.toString();
        }
        return this.cachedToString;
    }
}
