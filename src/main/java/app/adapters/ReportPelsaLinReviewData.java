/*
 * Wraps the one required reportPelsaLinReview object of a reply. FIELDS gives the Apollo reader
 * and writer the field and its argument binding, marshaller writes through CompositionLoader, and
 * equals, hashCode and toString delegate to the wrapped ReportPelsaLinReviewResult.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Response data of reportPelsaLinReview. It holds one result object and caches its hash and text.
 */
public final class ReportPelsaLinReviewData implements Data {
    public static final ResponseField[] FIELDS;
    public final ReportPelsaLinReviewResult reportPelsaLinReview;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    static {
        ResponseField[] fields = new ResponseField[1];
        Map map = new LinkedHashMap<>(1);
        // The argument is named input but takes the operation variable reason, which
        // ReviewVariables fills from a FlagReasonKey under the key reason.
        map.put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "reason").build());
        // optional is false: the result object is required, matching the null check in the
        // constructor.
        fields[0] = com.apollographql.apollo.api.ResponseField.forObject("reportPelsaLinReview", "reportPelsaLinReview", Collections.unmodifiableMap(map), false, Collections.emptyList());
        FIELDS = fields;
    }

    public ReportPelsaLinReviewData(ReportPelsaLinReviewResult reportPelsaLinReviewResult) {
        // Because null is checked here, equals and hashCode dereference the field directly.
        CommonUtils.checkNotNullParam(reportPelsaLinReviewResult, "reportPelsaLinReview == null");
        this.reportPelsaLinReview = reportPelsaLinReviewResult;
    }

    @Override // app.response.GraphQlData
    public ResponseFieldMarshaller marshaller() {
        // Writing goes through CompositionLoader, which is given this object.
        return new CompositionLoader(this, 3);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportPelsaLinReviewData)) {
            return false;
        }
        return this.reportPelsaLinReview.equals(((ReportPelsaLinReviewData) o).reportPelsaLinReview);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // The single field's hash XOR 1000003, computed on first use; racing threads store the
            // same value.
            this.hashCode = this.reportPelsaLinReview.hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            // Cached on first call, so it keeps the text the result had at that moment.
            StringBuilder builder = new StringBuilder("Data{reportPelsaLinReview=");
            builder.append(this.reportPelsaLinReview);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
