/*
 * Wraps exactly one required POIReview as a fragments holder and gives it value semantics through
 * that review alone. POIReviewMapper2 builds it from the review it reads. The hash is the review's
 * hash XOR 1000003. The hash and the text form are computed on demand and cached in volatile
 * fields, with the hash stored before its flag.
 */
package app.dive.helpers;

public final class POIReviewFragments2 {

    public final POIReview pOIReview;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    public POIReviewFragments2(POIReview pOIReview) {
        super();
        // A null review is rejected here, so a fragment read that yields null fails inside
        // POIReviewMapper2 rather than later in equals or hashCode.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(pOIReview, "pOIReview == null");
        this.pOIReview = pOIReview;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof POIReviewFragments2)) {
            return false;
        }
        POIReviewFragments2 other = (POIReviewFragments2) object;
        if (!this.pOIReview.equals(other.pOIReview)) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            this.cachedHashCode = this.pOIReview.hashCode() ^ 1000003;
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Fragments{pOIReview=");
            POIReview pOIReview = this.pOIReview;
            stringBuilder.append(pOIReview);
            stringBuilder.append("}");
            this.cachedToString = stringBuilder.toString();
        }
        return this.cachedToString;
    }
}
