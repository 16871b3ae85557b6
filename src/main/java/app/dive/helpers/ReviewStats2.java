/*
 * Keeps review statistics from a GraphQL response: a type name, an average star rating and a total
 * review count, all required. Equality compares the rating by bit pattern, and the hash and
 * printed form are each built once and cached.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class ReviewStats2 {
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final String __typename;

    public final double avgStarRating;

    public final Long totalReviews;

    /**
     * avgStarRating is a non-optional double and totalReviews a non-optional custom LONG scalar,
     * which is why the constructor null-checks totalReviews.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("avgStarRating", "avgStarRating", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("totalReviews", "totalReviews", null, false, CustomType.LONG, Collections.emptyList())};

    public ReviewStats2(String __typename, double avgStarRating, Long totalReviews) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        // The rating is a primitive, so it needs no null check.
        this.avgStarRating = avgStarRating;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(totalReviews, "totalReviews == null");
        this.totalReviews = totalReviews;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof ReviewStats2) {
            ReviewStats2 reviewstat2 = (ReviewStats2)obj;
            // All three must match; bitwise rating comparison makes NaN equal NaN and keeps 0.0
            // and -0.0 apart, consistent with Double.hashCode.
            if (this.__typename.equals(reviewstat2.__typename) && Double.doubleToLongBits(this.avgStarRating) == Double.doubleToLongBits(reviewstat2.avgStarRating) && this.totalReviews.equals(reviewstat2.totalReviews))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Folds type name, rating and count in that order: XOR, then times 1000003 between
            // steps.
            this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003 ^ Double.valueOf(this.avgStarRating).hashCode()) * 1000003 ^ this.totalReviews.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        // The printed label is ReviewStats.
        if (this.$toString == null)
            this.$toString = "ReviewStats{__typename=" + this.__typename + ", avgStarRating=" + this.avgStarRating + ", totalReviews=" + this.totalReviews + "}";
        return this.$toString;
    }
}
