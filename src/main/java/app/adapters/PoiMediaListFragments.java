/*
 * Wraps the PageMediaFragment data read for a media page, giving it value equality and caching
 * hashCode and toString.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.PageMediaFragment;

public final class PoiMediaListFragments {
   public final PageMediaFragment pageMediaFragment;
   public transient volatile String toStringCache;
   public transient volatile int hashCodeCache;
   public transient volatile boolean hashCodeComputed;

   public PoiMediaListFragments(PageMediaFragment pageMediaFragment) {
      // equals and hashCode call pageMediaFragment directly, relying on it being non-null as
      // checked here.
      CommonUtils.checkNotNullParam(pageMediaFragment, "pageMediaFragment == null");
      this.pageMediaFragment = pageMediaFragment;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof PoiMediaListFragments) {
            PoiMediaListFragments that = (PoiMediaListFragments)other;
            return this.pageMediaFragment.equals(that.pageMediaFragment);
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      if(!this.hashCodeComputed) {
         // For a fragment hash of 1 this caches 1 ^ 1000003 = 1000002. Later calls return the
         // cache without rehashing.
         this.hashCodeCache = this.pageMediaFragment.hashCode() ^ 1000003;
         this.hashCodeComputed = true;
      }

      return this.hashCodeCache;
   }

   public String toString() {
      if(this.toStringCache == null) {
         // Built on the first call and reused after that.
         this.toStringCache = "Fragments{pageMediaFragment=" + this.pageMediaFragment + "}";
      }

      return this.toStringCache;
   }
}
