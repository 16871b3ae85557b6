/*
 * Immutable review summary from a response: a type name, an average star rating held as a
 * primitive double, and a total review count read through the LONG custom type. FIELDS marks all
 * three as required, and the constructor checks both object fields. This lets equals, hashCode and
 * toString use them without null tests. The hash and text are cached after they are first
 * computed.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;

public final class ReviewStats3 {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("avgStarRating", "avgStarRating", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("totalReviews", "totalReviews", null, false, CustomType.LONG, Collections.emptyList())};
    public final double avgStarRating;
    public final Long totalReviews;
    public final String typename;
    public transient volatile boolean hashCodeComputed;
    public transient volatile int cachedHashCode;
    public transient volatile String cachedToString;

    public ReviewStats3(String typename, double avgStarRating, Long totalReviews) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.avgStarRating = avgStarRating;
        // The count is a boxed Long and gets its own check, while the primitive rating needs none.
        CommonUtils.checkNotNullParam(totalReviews, "totalReviews == null");
        this.totalReviews = totalReviews;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReviewStats3)) {
            return false;
        }
        ReviewStats3 otherVal = (ReviewStats3) o;
        // Ratings are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // with ==.
        if (!this.typename.equals(otherVal.typename) || Double.doubleToLongBits(this.avgStarRating) != Double.doubleToLongBits(otherVal.avgStarRating) || !this.totalReviews.equals(otherVal.totalReviews)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Double.hashCode uses the same bit pattern, so the hash stays consistent with equals
            // for NaN and signed zero.
            this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ Double.valueOf(this.avgStarRating).hashCode()) * 1000003) ^ this.totalReviews.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ReviewStats{__typename=" + this.typename + ", avgStarRating=" + this.avgStarRating + ", totalReviews=" + this.totalReviews + "}";
        }
        return this.cachedToString;
    }
}
