/*
 * Wraps the single POIReview fragment decoded for a review node and rejects null. Equality,
 * hashing and the string form all pass through to the wrapped review, and the hash and string are
 * cached on the instance after first use.
 */
package app.dive.helpers;

public final class POIReviewFragments
{
    public final POIReview pOIReview;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public POIReviewFragments(POIReview poiReview) {
        // A null review fails here, so a fragment read that yields null cannot produce a wrapper.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(poiReview, "pOIReview == null");
        this.pOIReview = poiReview;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof POIReviewFragments) {
            POIReviewFragments that = (POIReviewFragments) obj;
            return pOIReview.equals(that.pOIReview);
        }
        return false;
    }

    public final int hashCode()
    {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            // Single round: the hash is 1000003 XOR the review's own hash.
            hash ^= pOIReview.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString() {
        if (cachedString == null) {
            cachedString = "Fragments{"
                    + "pOIReview=" + pOIReview
                    + "}";
        }
        return cachedString;
    }
}
