/*
 * Holds a required type name and an optional longest apnea duration as an immutable value. equals
 * and hashCode use both fields, and the hash and text form are cached after first use. The
 * accessor returns the same duration that the public field exposes.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class ApneaSummary2 {

    /**
     * The duration is declared as the LONG custom type and marked optional, so a response without
     * it yields a null Long.
     */
    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("longestApneaDuration", "longestApneaDuration", null, true, CustomType.LONG, Collections.emptyList())};
    public final Long longestApneaDuration;
    public final String typename;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean hashCodeComputed;

    public ApneaSummary2(String typename, Long longestApneaDuration) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.longestApneaDuration = longestApneaDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ApneaSummary2)) {
            return false;
        }
        // A null duration equals only another null duration. Otherwise Long.equals compares the
        // numeric values, not the boxed instances.
        return this.typename.equals(((ApneaSummary2)obj).typename) ? (this.longestApneaDuration == null ? ((ApneaSummary2)obj).longestApneaDuration == null : this.longestApneaDuration.equals(((ApneaSummary2)obj).longestApneaDuration)) : false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // Long hashes as (int)(v ^ (v >>> 32)), so a duration of 90 adds 90 and a null adds 0.
            // With type name hash t, the result is ((t ^ 1000003) * 1000003) ^ 90.
            this.$hashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ (this.longestApneaDuration == null ? 0 : this.longestApneaDuration.hashCode());
            this.hashCodeComputed = true;
        }

        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if(this.$toString == null) {
            // The label written here is ApneaSummary, not the class name, and the string is cached
            // after its first build.
            this.$toString = "ApneaSummary{__typename=" + this.typename + ", longestApneaDuration=" + this.longestApneaDuration + "}";
        }

        return this.$toString;
    }

    // Read accessors, as the generated model classes offer them.
    public Long longestApneaDuration() {
        // Returns null when the response left the duration out.
        return this.longestApneaDuration;
    }
}
