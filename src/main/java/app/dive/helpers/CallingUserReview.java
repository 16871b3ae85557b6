/*
 * Holds a review entry from a GraphQL response: a required type name plus the review fragment
 * data, with value-based equality and a cached hash and string.
 */
package app.dive.helpers;

import java.util.Collections;

public final class CallingUserReview {
    /**
     * Response field layout for Apollo: the non-optional __typename string first, then the
     * fragment spread keyed by __typename.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    /**
     * Set only after $hashCode is written, so a thread that reads true through this volatile flag
     * also sees the finished hash.
     */
    public transient volatile boolean $hashCodeMemoized;
    public final String __typename;
    public final POIReviewFragments fragments;

    public CallingUserReview(String __typename, POIReviewFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CallingUserReview)) {
            return false;
        }
        CallingUserReview other = (CallingUserReview) obj;
        if (!this.__typename.equals(other.__typename) || !this.fragments.equals(other.fragments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The type-name hash is XORed with 1000003 and multiplied by it, then XORed with the
            // fragments hash; int overflow wraps silently.
            this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "CallingUserReview{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
        }
        return this.$toString;
    }
}
