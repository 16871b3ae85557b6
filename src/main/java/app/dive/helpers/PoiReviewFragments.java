/*
 * Wraps one required review object so it can serve as the fragments part of a response. Equality
 * and hash defer to that review, and the hash and text form are cached after first computation.
 */
package app.dive.helpers;

import annotations.CommonUtils;

public final class PoiReviewFragments {


    public final POIReview poiReview;



    public PoiReviewFragments(POIReview pOIReview) {
        // The null check here lets equals and hashCode dereference poiReview without guards.
        CommonUtils.checkNotNullParam(pOIReview, "pOIReview == null");
        this.poiReview = pOIReview;
    }



    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PoiReviewFragments) {
            return this.poiReview.equals(((PoiReviewFragments) obj).poiReview);
        }
        return false;
    }




    public volatile transient boolean  hashCodeComputed;
    public volatile transient int      cachedHashCode;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            // The xor with 1000003 only shifts the review's hash; a review hashing to 0 gives
            // 1000003.
            this.cachedHashCode = this.poiReview.hashCode() ^ 1000003;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "Fragments{pOIReview=" + this.poiReview + "}";
        }
        return this.cachedToString;
    }
}
