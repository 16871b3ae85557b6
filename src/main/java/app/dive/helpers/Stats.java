/*
 * Holds stats flags from a GraphQL response: a required type name and an optional popular flag.
 * Equality treats two null flags as equal, and the hash and text are computed once and cached.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Stats {
    public final String __typename;
    /**
     * popular is optional, which is why it is a boxed Boolean that may be null.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("popular", "popular", null, true, Collections.emptyList())};
    public final Boolean popular;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public Stats(String __typename, Boolean popular) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        this.popular = popular;
    }

    @Override
    public final boolean equals(Object obj) {
        // Cleared only on the path where a field differs.
        boolean noBoolean = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Stats)) {
            return false;
        }
        Stats other = (Stats) obj;
        if (this.__typename.equals(other.__typename)) {
            // Null-safe: two nulls match, null against a value does not.
            if (this.popular == null ? other.popular == null : this.popular.equals(other.popular)) {
                return noBoolean;
            }
        }
        noBoolean = false;
        return noBoolean;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
            // A null flag adds 0; Boolean.TRUE hashes to 1231 and FALSE to 1237, so the three
            // states give distinct contributions.
            this.$hashCode = h ^ (this.popular == null ? 0 : this.popular.hashCode());
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "Stats{__typename=" + this.__typename + ", popular=" + this.popular + "}";
        }
        return this.$toString;
    }

}
