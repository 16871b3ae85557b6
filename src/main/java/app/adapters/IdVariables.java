/*
 * Holds a single Long variable for an operation and exposes it both as a name-to-value map and
 * through a marshaller. The kind value chooses both the variable name and the marshaller. The
 * constructor fills the map once, and valueMap and marshaller only read it afterwards.
 */
package app.adapters;

import app.dialog3.FieldAdapter;
import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IdVariables extends Variables {
   public final int kind;
   public final transient LinkedHashMap<String, Object> values;
   public final Long value;

   public IdVariables(int kind, Long value) {
      this.kind = kind;
      // Kind 1 stores the value as playerId. Every other kind, including the 0 that
      // LikeReviewMutation passes, stores it as reviewId, which must match the $reviewId name in
      // that mutation's document.
      switch(kind) {
      case 1:
         this.values = new LinkedHashMap();
         this.value = value;
         this.values.put("playerId", value);
         return;
      case 2:
         this.values = new LinkedHashMap();
         this.value = value;
         this.values.put("reviewId", value);
         return;
      case 3:
         this.values = new LinkedHashMap();
         this.value = value;
         this.values.put("reviewId", value);
         return;
      default:
         this.values = new LinkedHashMap();
         this.value = value;
         this.values.put("reviewId", value);
      }
   }

   @Override
   public InputFieldMarshaller marshaller() {
      switch(this.kind) {
      case 0:
         return new FieldAdapter(this, 14);
      case 1:
         return new TypeCodec(this, 24);
      case 2:
         return new MultiAdapter(this, 8);
      case 3:
      default:
         return new MultiAdapter(this, 14);
      }
   }

   @Override
   public Map valueMap() {
      // Each branch returns a read-only view of the same map, so callers see the single entry the
      // constructor put but cannot change it.
      switch(this.kind) {
      case 0:
         return Collections.unmodifiableMap(this.values);
      case 1:
         return Collections.unmodifiableMap(this.values);
      case 2:
         return Collections.unmodifiableMap(this.values);
      case 3:
      default:
         return Collections.unmodifiableMap(this.values);
      }
   }
}
