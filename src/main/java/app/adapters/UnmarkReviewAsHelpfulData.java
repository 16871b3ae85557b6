/*
 * Root data object of an unmark-review-as-helpful response, holding the required
 * unmarkReviewAsHelpful result. It supplies a CompositionLoader marshaller for writing the data
 * back out. It gives value equality, with a hash and string computed once and cached.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import annotations.CommonUtils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UnmarkReviewAsHelpfulData implements Data {
    public static final ResponseField[] FIELDS;

    public final UnmarkReviewAsHelpful unmarkReviewAsHelpful;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public transient volatile String $toString;

    static {
        Map d = new LinkedHashMap(1);
        // The field takes its reviewId argument from the operation variable named reviewId. The
        // outer LinkedHashMap is made unmodifiable before it goes into the descriptor.
        d.put("reviewId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "reviewId").build());
        Map c = Collections.unmodifiableMap(d);
        FIELDS = new ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("unmarkReviewAsHelpful", "unmarkReviewAsHelpful", c, false, Collections.emptyList())
        };
    }

    public UnmarkReviewAsHelpfulData(UnmarkReviewAsHelpful unmarkReviewAsHelpful2) {
        // The field is declared non-optional, so null is rejected here; equals and hashCode then
        // dereference it without checks.
        CommonUtils.checkNotNullParam(unmarkReviewAsHelpful2, "unmarkReviewAsHelpful == null");
        this.unmarkReviewAsHelpful = unmarkReviewAsHelpful2;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new CompositionLoader(this, 7);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnmarkReviewAsHelpfulData)) {
            return false;
        }
        return this.unmarkReviewAsHelpful.equals(((UnmarkReviewAsHelpfulData) obj).unmarkReviewAsHelpful);
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // The hash is the inner hash XORed with 1000003. The value is stored before the flag,
            // so a reader that sees the flag true also sees the hash.
            this.$hashCode = this.unmarkReviewAsHelpful.hashCode() ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder a = new StringBuilder("Data{unmarkReviewAsHelpful=");
            a.append(this.unmarkReviewAsHelpful);
            a.append("}");
            this.$toString = a.toString();
        }
        return this.$toString;
    }
}
