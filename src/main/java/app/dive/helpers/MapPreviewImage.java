/*
 * Carries a map preview image from a GraphQL response as a type name plus image fragments,
 * compared, hashed and printed by value with cached hash and text.
 */
package app.dive.helpers;

import java.util.Collections;

public final class MapPreviewImage {
    /**
     * Two non-optional __typename string fields.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final String __typename;
    public final GraphImageFragments fragments;

    public MapPreviewImage(String __typename, GraphImageFragments fragments) {
        // Only the type name is checked here; fragments is stored as given.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapPreviewImage)) {
            return false;
        }
        MapPreviewImage other = (MapPreviewImage) obj;
        // Both fields must be equal; the fragments test runs only after the type names match.
        if (!this.__typename.equals(other.__typename) || !this.fragments.equals(other.fragments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Mixes the type-name hash and the fragments hash with the 1000003 multiplier;
            // computed once, then flagged through the volatile boolean.
            this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            // Created on the first call and reused.
            this.$toString = "MapPreviewImage{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
        }
        return this.$toString;
    }
}
