/*
 * Wraps the required Reviews fragment, typed as Fragment2, of a poiByUuids element. Equality and
 * hashing defer to it, and the hash and string are cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.Fragment2;

public final class ReviewsFragments {
    public final Fragment2 reviews;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    public ReviewsFragments(Fragment2 fragment) {
        // Rejecting null here lets equals and hashCode use reviews without a null check.
        CommonUtils.checkNotNullParam(fragment, "reviews == null");
        this.reviews = fragment;
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ReviewsFragments) {
                return reviews.equals(((ReviewsFragments) other).reviews);
            }

            return false;

        }

        return true;

    }

    public int hashCode() {
        if (!hashCodeComputed) {
            // Example: if reviews hashes to 0, the result is 0xF4243, which is 1000003.
            cachedHashCode = (0xF4243 ^ reviews.hashCode());
            hashCodeComputed = true;
        }

        return cachedHashCode;
    }

    public String toString() {
        if (cachedToString == null) {
            cachedToString = new StringBuilder().append("Fragments{reviews=").append(reviews).append("}").toString();
        }

        return cachedToString;
    }

}
