/*
 * Wraps one required POIReview fragment as the fragments part of UnmarkReviewAsHelpful. It
 * compares, hashes and prints through that review, and caches the hash and the string after first
 * use.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.POIReview;

public final class PoiReviewFragments2 {
  public final POIReview pOIReview;

  public transient volatile String cachedToString;

  public transient volatile int cachedHashCode;

  public transient volatile boolean hashCodeComputed;

  public PoiReviewFragments2(POIReview pOIReview) {
    // Unlike NullablePoiReviewFragments, null is rejected, so equals and hashCode need no null
    // branch.
    CommonUtils.checkNotNull(pOIReview, "pOIReview == null");
    this.pOIReview = pOIReview;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PoiReviewFragments2) {
      PoiReviewFragments2 that = (PoiReviewFragments2) o;
      return this.pOIReview.equals(that.pOIReview);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // The hash is 1000003 ^ pOIReview.hashCode(); a review hash of 5 gives 1000006.
      h ^= pOIReview.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Fragments{"
        + "pOIReview=" + pOIReview
        + "}";
    }
    return cachedToString;
  }
}
