/*
 * Holds the top-level result of the mark-as-helpful mutation: one required markReviewAsHelpful
 * object. FIELDS tells the response reader and the marshaller how that field is named and which
 * argument it takes. equals, hashCode and toString work through that nested field, and the last
 * two cache their result after the first call.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import annotations.CommonUtils;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class MarkReviewAsHelpfulData implements Data {
   public static final ResponseField[] FIELDS;
   public final MarkReviewAsHelpfulField markReviewAsHelpful;
   public transient volatile String toStringCache;
   public transient volatile int hashCodeCache;
   public transient volatile boolean hashCodeComputed;

   static {
      Map arguments = new LinkedHashMap(1);
      // The argument is recorded as a reference to the reviewId variable rather than a literal, so
      // its value is resolved from the operation's variables when the field is read.
      arguments.put("reviewId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "reviewId").build());
      // The false argument marks the field as non-optional, matching the null check in the
      // constructor.
      FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("markReviewAsHelpful", "markReviewAsHelpful", Collections.unmodifiableMap(arguments), false, Collections.emptyList())};
   }

   public MarkReviewAsHelpfulData(MarkReviewAsHelpfulField markReviewAsHelpful) {
      CommonUtils.checkNotNullParam(markReviewAsHelpful, "markReviewAsHelpful == null");
      this.markReviewAsHelpful = markReviewAsHelpful;
   }

   @Override
   public ResponseFieldMarshaller marshaller() {
      return new DiveVideoAdapter(this, 9);
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof MarkReviewAsHelpfulData) {
            MarkReviewAsHelpfulData that = (MarkReviewAsHelpfulData)other;
            return this.markReviewAsHelpful.equals(that.markReviewAsHelpful);
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      if(!this.hashCodeComputed) {
         // Computed once. The cache is written before the volatile flag, so a thread that sees the
         // flag set also sees the value. For a field hash of 1 the result is 1 ^ 1000003 =
         // 1000002.
         this.hashCodeCache = this.markReviewAsHelpful.hashCode() ^ 1000003;
         this.hashCodeComputed = true;
      }

      return this.hashCodeCache;
   }

   public String toString() {
      if(this.toStringCache == null) {
         this.toStringCache = "Data{markReviewAsHelpful=" + this.markReviewAsHelpful + "}";
      }

      return this.toStringCache;
   }
}
