/*
 * Wraps the POIReview fragment data read for a returned review, giving it value equality and
 * caching hashCode and toString.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.POIReview;

public final class ReviewFragments {
   public final POIReview pOIReview;
   public transient volatile String toStringCache;
   public transient volatile int hashCodeCache;
   public transient volatile boolean hashCodeComputed;

   public ReviewFragments(POIReview pOIReview) {
      // equals and hashCode dereference pOIReview directly, relying on the non-null check made
      // here.
      CommonUtils.checkNotNullParam(pOIReview, "pOIReview == null");
      this.pOIReview = pOIReview;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof ReviewFragments) {
            ReviewFragments that = (ReviewFragments)other;
            return this.pOIReview.equals(that.pOIReview);
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      if(!this.hashCodeComputed) {
         // For a review hash of 1 this caches 1 ^ 1000003 = 1000002. The volatile flag is set
         // after the value, so a reader that sees it set also sees the value.
         this.hashCodeCache = this.pOIReview.hashCode() ^ 1000003;
         this.hashCodeComputed = true;
      }

      return this.hashCodeCache;
   }

   public String toString() {
      if(this.toStringCache == null) {
         this.toStringCache = "Fragments{pOIReview=" + this.pOIReview + "}";
      }

      return this.toStringCache;
   }
}
