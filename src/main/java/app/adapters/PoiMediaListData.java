/*
 * Holds the top-level result of the PoiMediaList query: one optional poiMediaList object. FIELDS
 * describes that field and its three variable arguments for the reader and the marshaller. equals
 * and hashCode treat a missing poiMediaList as a value of its own, and hashCode and toString are
 * cached after first use.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class PoiMediaListData implements Data {
   public static final ResponseField[] FIELDS;
   public final PoiMediaListField poiMediaList;
   public transient volatile String toStringCache;
   public transient volatile int hashCodeCache;
   public transient volatile boolean hashCodeComputed;

   static {
      // The three arguments go into a LinkedHashMap in declaration order. Each maps to a kind
      // Variable entry that names the operation variable supplying its value, instead of a
      // literal.
      Map arguments = new LinkedHashMap(3);
      arguments.put("poiUUID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "poiUUID").build());
      Map requestedPage = new LinkedHashMap(2);
      requestedPage.put("kind", "Variable");
      requestedPage.put("variableName", "requestedPage");
      arguments.put("requestedPage", Collections.unmodifiableMap(requestedPage));
      Map resultsPerPage = new LinkedHashMap(2);
      resultsPerPage.put("kind", "Variable");
      resultsPerPage.put("variableName", "resultsPerPage");
      arguments.put("resultsPerPage", Collections.unmodifiableMap(resultsPerPage));
      // true marks poiMediaList as optional, which is why the constructor accepts null and why
      // equals and hashCode test for it.
      FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("poiMediaList", "poiMediaList", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
   }

   public PoiMediaListData(PoiMediaListField poiMediaList) {
      this.poiMediaList = poiMediaList;
   }

   @Override
   public ResponseFieldMarshaller marshaller() {
      return new DiveVideoAdapter(this, 28);
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         if(other instanceof PoiMediaListData) {
            PoiMediaListData that = (PoiMediaListData)other;
            PoiMediaListField mine = this.poiMediaList;
            PoiMediaListField theirs = that.poiMediaList;
            // Two instances with a null poiMediaList are equal. A null on one side only makes them
            // unequal, and a non-null field is compared with its own equals.
            if(mine == null) {
               if(theirs != null) {
                  result = false;
               }

               return result;
            }

            result = mine.equals(theirs);
         } else {
            result = false;
         }

         return result;
      }
   }

   public int hashCode() {
      if(!this.hashCodeComputed) {
         PoiMediaListField field = this.poiMediaList;
         int fieldHash;
         if(field == null) {
            fieldHash = 0;
         } else {
            fieldHash = field.hashCode();
         }

         // A null field hashes as 0, giving 0 ^ 1000003 = 1000003, and the volatile flag is
         // written after the cached value.
         this.hashCodeCache = fieldHash ^ 1000003;
         this.hashCodeComputed = true;
      }

      return this.hashCodeCache;
   }

   public String toString() {
      if(this.toStringCache == null) {
         this.toStringCache = "Data{poiMediaList=" + this.poiMediaList + "}";
      }

      return this.toStringCache;
   }
}
