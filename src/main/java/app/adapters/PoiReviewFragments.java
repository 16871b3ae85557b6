/*
 * Holds the POIReview fragment of a review object. PoiReviewMapper creates it, and equals,
 * hashCode and toString all delegate to the one POIReview, caching hash and text.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.POIReview;

public final class PoiReviewFragments {
    public final POIReview pOIReview;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public PoiReviewFragments(POIReview pOIReview) {
        // The value goes through checkNotNullParam before it is stored; equals and hashCode rely
        // on pOIReview being present.
        CommonUtils.checkNotNullParam(pOIReview, "pOIReview == null");
        this.pOIReview = pOIReview;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PoiReviewFragments)) {
            return false;
        }
        return this.pOIReview.equals(((PoiReviewFragments) o).pOIReview);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // The hash is the wrapped review's hash XOR 1000003, computed on first use and reused
            // after.
            this.hashCode = this.pOIReview.hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        // Cached after first call, so later changes in pOIReview's text are not picked up.
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Fragments{pOIReview=");
            builder.append(this.pOIReview);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
