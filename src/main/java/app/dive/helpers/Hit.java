/*
 * Represents one search hit from a GraphQL response: its type name and the POI search result
 * fragments it carries. The hash and text are computed lazily and cached in the transient volatile
 * fields.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Hit {
    public final String __typename;
    public final PoiSearchResultFragments fragments;
    /**
     * Both entries describe the required __typename string.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public Hit(String __typename, PoiSearchResultFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Hit)) {
            return false;
        }
        Hit other = (Hit) obj;
        // Short-circuits: fragments are compared only when the type names match.
        return this.__typename.equals(other.__typename) && this.fragments.equals(other.fragments);
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Type-name hash XOR 1000003, times 1000003, XOR the fragments hash; the product may
            // overflow and wrap, which Java int arithmetic allows without error.
            this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if ($toString == null) {
            // Assembled with a StringBuilder on the first call only; later calls return the cached
            // $toString.
            StringBuilder stringBuilder = new StringBuilder("Hit{__typename=");
            stringBuilder.append(this.__typename);
            stringBuilder.append(", fragments=");
            stringBuilder.append(this.fragments);
            stringBuilder.append("}");

            $toString = stringBuilder.toString();
        }
        return $toString;
    }
}
