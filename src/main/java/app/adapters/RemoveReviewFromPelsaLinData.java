/*
 * Carries the boolean answer of the removeReviewFromPelsaLin field. FIELDS describes the field and
 * its reviewId argument for the Apollo reader and writer, marshaller writes through
 * MultiTaskHandler, and equals, hashCode and toString work on that one flag with caching.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Response data of removeReviewFromPelsaLin, which returns only a boolean, so there is no null
 * case.
 */
public final class RemoveReviewFromPelsaLinData implements Data {
    public static final ResponseField[] FIELDS;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;
    /**
     * A primitive, so a missing value cannot be stored here.
     */
    public final boolean removeReviewFromPelsaLin;

    static {
        ResponseField[] fields = new ResponseField[1];
        Map map = new LinkedHashMap<>(1);
        // Bound to $reviewId, as declared in the RemoveReviewFromPelsaLin document.
        map.put("reviewId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "reviewId").build());
        // forBoolean with optional false: the field is a required Boolean.
        fields[0] = com.apollographql.apollo.api.ResponseField.forBoolean("removeReviewFromPelsaLin", "removeReviewFromPelsaLin", Collections.unmodifiableMap(map), false, Collections.emptyList());
        FIELDS = fields;
    }

    public RemoveReviewFromPelsaLinData(boolean removeReviewFromPelsaLin) {
        this.removeReviewFromPelsaLin = removeReviewFromPelsaLin;
    }

    @Override // app.response.GraphQlData
    public ResponseFieldMarshaller marshaller() {
        // Writing goes through MultiTaskHandler, which is given this object.
        return new MultiTaskHandler(this, 7);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RemoveReviewFromPelsaLinData)) {
            return false;
        }
        // Equal exactly when both flags hold the same value.
        return this.removeReviewFromPelsaLin == ((RemoveReviewFromPelsaLinData) o).removeReviewFromPelsaLin;
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // Boolean hashes are 1231 for true and 1237 for false, so the result is 1231 ^ 1000003
            // = 1001100 or 1237 ^ 1000003 = 1001110.
            this.hashCode = Boolean.valueOf(this.removeReviewFromPelsaLin).hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Data{removeReviewFromPelsaLin=");
            // Yields Data{removeReviewFromPelsaLin=true} or Data{removeReviewFromPelsaLin=false}.
            builder.append(this.removeReviewFromPelsaLin);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
