/*
 * Describes who wrote a review, as a type name plus reviewer profile fragments from a GraphQL
 * response, with value equality and a cached hash and text.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ReviewedBy {
    public final String __typename;

    public final ReviewPlayerProfileFragments fragments;

    /**
     * The required __typename string, then the fragment spread also keyed by __typename.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public ReviewedBy(String __typename, ReviewPlayerProfileFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        // Unlike the type name, fragments is stored as given.
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof ReviewedBy) {
            ReviewedBy reviewedby = (ReviewedBy)obj;
            // Fragments are compared only after the type names match.
            if (this.__typename.equals(reviewedby.__typename) && this.fragments.equals(reviewedby.fragments))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // XOR is commutative, so 1000003 ^ hash equals hash ^ 1000003 and this matches the
            // formula of the sibling holders.
            this.$hashCode = (1000003 ^ this.__typename.hashCode()) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        // Built on the first call and cached.
        if (this.$toString == null)
            this.$toString = "ReviewedBy{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
        return this.$toString;
    }
}
