package queries;

import app.adapters.FeedData;
import app.adapters.FeedQuery;
import app.dialog3.FieldAdapter;
import app.dive.util3.DiveUtil;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.garmin.android.apps.dive.type.CustomType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

/**
 * The user's dive activities, filtered by start time, sorted and limited. The list comes back
 * under the name "feed" with the FeedDive fragment, so it is read as FeedData, like the Feed query.
 */
public final class DiveActivitiesQuery implements Query<Data, FeedData, Variables> {
   public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
         "query DiveActivities($beforeStartTime: OffsetDateTime, $sortDescending: Boolean, $limit: Int, $allowNullEntryLoc: Boolean = true, $maxClusterSize: Int!) {\n"
         + "  feed: diveActivities(beforeStartTime: $beforeStartTime, sortDescending: $sortDescending, limit: $limit) {\n"
         + "    __typename\n"
         + "    ...FeedDive\n"
         + "  }\n"
         + "}\n")
         // The fragments are the Feed query's own, so both queries read the same fields.
         + " " + FeedQuery.document.substring(FeedQuery.document.indexOf("fragment FeedDive"));

   public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
         return "DiveActivities";
      }
   };

   public final Input beforeStartTime;
   public final Input sortDescending;
   public final Input limit;
   public final int maxClusterSize;
   private final transient Variables variables;

   public DiveActivitiesQuery(Input beforeStartTime, Input sortDescending, Input limit, int maxClusterSize) {
      this.beforeStartTime = beforeStartTime;
      this.sortDescending = sortDescending;
      this.limit = limit;
      this.maxClusterSize = maxClusterSize;
      this.variables = new Variables() {
         @Override
         public Map<String, Object> valueMap() {
            // Only defined inputs are sent; maxClusterSize is always present.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            if (DiveActivitiesQuery.this.beforeStartTime.defined) {
               map.put("beforeStartTime", DiveActivitiesQuery.this.beforeStartTime.value);
            }
            if (DiveActivitiesQuery.this.sortDescending.defined) {
               map.put("sortDescending", DiveActivitiesQuery.this.sortDescending.value);
            }
            if (DiveActivitiesQuery.this.limit.defined) {
               map.put("limit", DiveActivitiesQuery.this.limit.value);
            }
            map.put("maxClusterSize", DiveActivitiesQuery.this.maxClusterSize);
            return Collections.unmodifiableMap(map);
         }

         @Override
         public InputFieldMarshaller marshaller() {
            return writer -> {
               if (DiveActivitiesQuery.this.beforeStartTime.defined) {
                  writer.writeCustom("beforeStartTime", CustomType.OFFSETDATETIME, DiveActivitiesQuery.this.beforeStartTime.value);
               }
               if (DiveActivitiesQuery.this.sortDescending.defined) {
                  writer.writeBoolean("sortDescending", (Boolean) DiveActivitiesQuery.this.sortDescending.value);
               }
               if (DiveActivitiesQuery.this.limit.defined) {
                  writer.writeInt("limit", (Integer) DiveActivitiesQuery.this.limit.value);
               }
               writer.writeInt("maxClusterSize", DiveActivitiesQuery.this.maxClusterSize);
            };
         }
      };
   }

   /**
    * The inputs start out absent; maxClusterSize starts at the configured heatmap cluster size.
    */
   public static Builder builder() {
      return new Builder();
   }

   public static final class Builder {
      public Input beforeStartTime = Input.absent();
      public Input sortDescending = Input.absent();
      public Input limit = Input.absent();
      public int maxClusterSize = DiveUtil.getMaxHeatmapClusterSize();

      Builder() {
      }

      public DiveActivitiesQuery build() {
         return new DiveActivitiesQuery(this.beforeStartTime, this.sortDescending, this.limit, this.maxClusterSize);
      }
   }

   @Override
   public String queryDocument() {
      return document;
   }

   @Override
   public String operationId() {
      return ByteString.encodeUtf8(document).sha256().hex();
   }

   @Override
   public Variables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper responseFieldMapper() {
      // The same reader as the Feed query: it produces a FeedData from the "feed" list.
      return new FieldAdapter(11);
   }

   @Override
   public FeedData wrapData(Data data) {
      return (FeedData) data;
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

   @Override
   public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
      return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
   }

   @Override
   public com.apollographql.apollo.api.Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
      return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
   }

   @Override
   public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
      return parse(source, ScalarTypeAdapters.DEFAULT);
   }

   @Override
   public com.apollographql.apollo.api.Response parse(ByteString byteString) throws java.io.IOException {
      return parse(byteString, ScalarTypeAdapters.DEFAULT);
   }

   @Override
   public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters scalarTypeAdapters) {
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, scalarTypeAdapters);
   }

   @Override
   public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
   }

   @Override
   public ByteString composeRequestBody() {
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
   }
}
