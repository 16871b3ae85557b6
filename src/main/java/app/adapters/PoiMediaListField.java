/*
 * Holds the returned media page as its __typename plus a PoiMediaListFragments wrapper around the
 * PageMediaFragment data. It gives the page value equality and caches hashCode and toString.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class PoiMediaListField {
   public static final ResponseField[] FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
   public final PoiMediaListFragments fragments;
   public final String typename;
   public transient volatile String toStringCache;
   public transient volatile int hashCodeCache;
   public transient volatile boolean hashCodeComputed;

   public PoiMediaListField(String typename, PoiMediaListFragments fragments) {
      CommonUtils.checkNotNullParam(typename, "__typename == null");
      this.typename = typename;
      // fragments is stored without a check, yet equals and hashCode call methods on it, so both
      // expect it to be set.
      this.fragments = fragments;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         if(other instanceof PoiMediaListField) {
            PoiMediaListField that = (PoiMediaListField)other;
            if(!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      if(!this.hashCodeComputed) {
         // Multiplication binds tighter than ^, so this is ((typename hash ^ 1000003) * 1000003) ^
         // fragments hash, wrapping on int overflow. The volatile flag is written last, so a
         // reader that sees it set also sees the cached value.
         this.hashCodeCache = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
         this.hashCodeComputed = true;
      }

      return this.hashCodeCache;
   }

   public String toString() {
      if(this.toStringCache == null) {
         this.toStringCache = "PoiMediaList{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      }

      return this.toStringCache;
   }
}
