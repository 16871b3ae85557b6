/*
 * Holds one list-valued Input for an operation, stored under a variable name chosen by kind. It
 * exposes that value as a read-only map and through a marshaller.
 */
package app.adapters;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QueryVariables extends Variables {
   public final transient LinkedHashMap<String, Object> values;
   public final Input poiUUIDs;
   public final int kind;

   public QueryVariables(Input poiUUIDs, int kind) {
      this.kind = kind;
      // Kind 1 names the variable criteria and every other kind names it poiUUIDs. Only a defined
      // Input is stored: an absent one leaves the map empty, so the variable is left out, while
      // one defined with a null value is stored as null.
      switch(kind) {
      case 1:
         this.values = new LinkedHashMap();
         this.poiUUIDs = poiUUIDs;
         if(poiUUIDs.defined) {
            this.values.put("criteria", poiUUIDs.value);
         }
         return;
      default:
         this.values = new LinkedHashMap();
         this.poiUUIDs = poiUUIDs;
         if(poiUUIDs.defined) {
            this.values.put("poiUUIDs", poiUUIDs.value);
         }
      }
   }

   @Override
   public InputFieldMarshaller marshaller() {
      switch(this.kind) {
      case 0:
         return new MultiAdapter(this, 3);
      default:
         return new MultiAdapter(this, 12);
      }
   }

   @Override
   public Map valueMap() {
      switch(this.kind) {
      case 0:
         return Collections.unmodifiableMap(this.values);
      default:
         return Collections.unmodifiableMap(this.values);
      }
   }
}
