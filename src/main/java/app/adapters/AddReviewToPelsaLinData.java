/*
 * Wraps the one required addReviewToPelsaLin object of a CreatePelsaLinReview response. FIELDS
 * tells the Apollo reader and writer that field's name and how its argument binds to a variable.
 * marshaller hands writing to TypeCodec, and equals, hashCode and toString all delegate to the
 * wrapped ReviewItem.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Response data of the addReviewToPelsaLin mutation. It holds one review item, and its hash and
 * text are each built once and then cached.
 */
public final class AddReviewToPelsaLinData implements Data {
    /**
     * Holds one entry, built in the static block below; index 0 is the only field this data type
     * has.
     */
    public static final ResponseField[] FIELDS;
    public final ReviewItem addReviewToPelsaLin;
    /**
     * These three cache fields are volatile, so a value cached by one thread is seen by others;
     * transient keeps them out of Java serialization.
     */
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    static {
        ResponseField[] fields = new ResponseField[1];
        Map map = new LinkedHashMap<>(1);
        // The field argument "input" is bound to the operation variable $input, as in
        // addReviewToPelsaLin(input: $input) in the query document. Rename both together.
        map.put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "input").build());
        // optional is false, so the field is required, which matches the null check in the
        // constructor.
        fields[0] = com.apollographql.apollo.api.ResponseField.forObject("addReviewToPelsaLin", "addReviewToPelsaLin", Collections.unmodifiableMap(map), false, Collections.emptyList());
        FIELDS = fields;
    }

    public AddReviewToPelsaLinData(ReviewItem addReviewToPelsaLin) {
        // With null checked here, equals and hashCode can dereference the field with no guard.
        CommonUtils.checkNotNullParam(addReviewToPelsaLin, "addReviewToPelsaLin == null");
        this.addReviewToPelsaLin = addReviewToPelsaLin;
    }

    @Override // app.response.GraphQlData
    public ResponseFieldMarshaller marshaller() {
        return new TypeCodec(this, 2);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddReviewToPelsaLinData)) {
            return false;
        }
        return this.addReviewToPelsaLin.equals(((AddReviewToPelsaLinData) o).addReviewToPelsaLin);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // XOR with 1000003 mixes the single field. The flag is written after the hash and both
            // are volatile, so a reader that sees true also sees the stored value; racing threads
            // may both compute it, but they get the same number.
            this.hashCode = this.addReviewToPelsaLin.hashCode() ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        // Built on first call and then reused, so later changes in the wrapped object's text are
        // not reflected.
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Data{addReviewToPelsaLin=");
            builder.append(this.addReviewToPelsaLin);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
