/*
 * Holds the reportPelsaLinReview result object: its __typename and the holder for its POIReview
 * fragment. equals and hashCode use both fields, and the hash and text are cached after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

/**
 * Result of reportPelsaLinReview: the __typename reported by the server plus the POIReview
 * fragment.
 */
public final class ReportPelsaLinReviewResult {
    /**
     * Both entries describe __typename as a required string with no arguments.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final PoiReviewFragments fragments;
    /**
     * The type name sent by the server, stored exactly as received.
     */
    public final String typename;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public ReportPelsaLinReviewResult(String str, PoiReviewFragments poiReviewFragments) {
        // Only typename goes through checkNotNullParam; fragments is stored as given.
        CommonUtils.checkNotNullParam(str, "__typename == null");
        this.typename = str;
        this.fragments = poiReviewFragments;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportPelsaLinReviewResult)) {
            return false;
        }
        ReportPelsaLinReviewResult reportPelsaLinReviewResult = (ReportPelsaLinReviewResult) o;
        // fragments is compared only after the type names match.
        return this.typename.equals(reportPelsaLinReviewResult.typename) && this.fragments.equals(reportPelsaLinReviewResult.fragments);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // typename is mixed in before fragments, so the two fields are not interchangeable in
            // the hash. The multiply may overflow and wrap, which a hash tolerates.
            this.hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            // Prints ReportPelsaLinReview{__typename=..., fragments=...} and caches it.
            StringBuilder builder = new StringBuilder("ReportPelsaLinReview{__typename=");
            builder.append(this.typename);
            builder.append(", fragments=");
            builder.append(this.fragments);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
