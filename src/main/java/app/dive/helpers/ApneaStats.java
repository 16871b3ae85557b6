/*
 * Holds apnea totals from a response: a required type name, an optional activity count and an
 * optional maximum depth. It is an immutable value compared on all three fields. $responseFields
 * lists the fields in the order the constructor takes them. The hash and the text form are each
 * built on first use and then returned from transient volatile caches.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class ApneaStats {

    /**
     * activitiesCount is declared as the LONG custom type, which is why it is held as a Long.
     * maxDepth is a plain double field; both are optional and become null when absent.
     */
    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("activitiesCount", "activitiesCount", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("maxDepth", "maxDepth", null, true, Collections.emptyList())};
    public final Long activitiesCount;
    public final String typename;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean hashCodeComputed;
    public final Double maxDepth;

    public ApneaStats(String typename, Long activitiesCount, Double maxDepth) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.activitiesCount = activitiesCount;
        this.maxDepth = maxDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ApneaStats)) {
            return false;
        }
        // The ternary applies to the whole && chain, so the type name and count must both match
        // before maxDepth is compared. Double.equals treats NaN as equal to NaN but 0.0 and -0.0
        // as different.
        return this.typename.equals(((ApneaStats)obj).typename) && (this.activitiesCount == null ? ((ApneaStats)obj).activitiesCount == null : this.activitiesCount.equals(((ApneaStats)obj).activitiesCount)) ? (this.maxDepth == null ? ((ApneaStats)obj).maxDepth == null : this.maxDepth.equals(((ApneaStats)obj).maxDepth)) : false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // Null parts add 0, and so do Long 0 and Double 0.0. An instance with count 0 and
            // depth 0.0 therefore hashes like one with both null, though equals tells them apart.
            this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ (this.activitiesCount == null ? 0 : this.activitiesCount.hashCode())) * 1000003 ^ (this.maxDepth == null ? 0 : this.maxDepth.hashCode());
            this.hashCodeComputed = true;
        }

        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if(this.$toString == null) {
            // Null fields print as the text null. The string is built once, and all later calls
            // return the same object.
            this.$toString = "ApneaStats{__typename=" + this.typename + ", activitiesCount=" + this.activitiesCount + ", maxDepth=" + this.maxDepth + "}";
        }

        return this.$toString;
    }
}
