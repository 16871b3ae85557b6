/*
 * Holds a POIReview fragment that may be null and gives it value semantics. equals treats two null
 * reviews as equal, and hashCode maps null to 0. Both the hash and the toString text are cached
 * after first use.
 */
package app.adapters;

import app.dive.helpers.POIReview;

/**
 * POIReview wrapper that may hold null. PelsaLinReviewMapper fills it from a fragment read under a
 * PelsaLinReview type condition.
 */
public final class NullablePoiReviewFragments {
  public final POIReview pOIReview;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public NullablePoiReviewFragments(POIReview pOIReview) {
    // No null check is made here, unlike PoiReviewFragments2 and PoiReviewFragmentsNonNull.
    this.pOIReview = pOIReview;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NullablePoiReviewFragments) {
      NullablePoiReviewFragments that = (NullablePoiReviewFragments) o;
      // Null matches only null; otherwise the reviews' own equals decides.
      return ((this.pOIReview == null) ? (that.pOIReview == null) : this.pOIReview.equals(that.pOIReview));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // A null review contributes 0, so the cached hash is then exactly 1000003.
      h ^= (pOIReview == null) ? 0 : pOIReview.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "Fragments{"
        + "pOIReview=" + pOIReview
        + "}";
    }
    return cachedString;
  }
}
