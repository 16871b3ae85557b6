/*
 * Wraps the required POIReview fragment of a review. Equality and hashing defer to it, and the
 * hash and string are cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.POIReview;

public final class ReviewFragments2 {
    public final POIReview pOIReview;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public ReviewFragments2(POIReview pOIReview) {
        CommonUtils.checkNotNullParam(pOIReview,
                "pOIReview == null");
        this.pOIReview = pOIReview;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ReviewFragments2)) {
            return false;
        }

        ReviewFragments2 that = (ReviewFragments2) obj;
        return this.pOIReview.equals(that.pOIReview);
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Example: if pOIReview hashes to 0, the result is 0xF4243, which is 1000003.
            this.cachedHashCode = (0xF4243 ^ this.pOIReview.hashCode());
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "Fragments{" + "pOIReview=" + this.pOIReview + "}";
        }

        return this.cachedToString;
    }
}
