/*
 * Wraps a required POIReview as the fragments part of UpdatePelsaLinReview;
 * PoiReviewFragmentsMapper builds it. Equality, hash and toString defer to the review, and the
 * last two are cached in the transient fields.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.POIReview;

public final class PoiReviewFragmentsNonNull {
  public final POIReview pOIReview;

  public transient volatile String cachedString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PoiReviewFragmentsNonNull(POIReview pOIReview) {
    // Rejecting null lets equals and hashCode call the review directly.
    CommonUtils.checkNotNull(pOIReview, "pOIReview == null");
    this.pOIReview = pOIReview;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PoiReviewFragmentsNonNull) {
      PoiReviewFragmentsNonNull that = (PoiReviewFragmentsNonNull) o;
      return this.pOIReview.equals(that.pOIReview);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // The hash is 1000003 ^ pOIReview.hashCode(), stored before the flag so that a reader seeing
      // the flag gets the value.
      h ^= pOIReview.hashCode();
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
