/*
 * Holds the variables for two review operations. One constructor stores a NamedQuadKey under
 * input, the other a FlagReasonKey under reason, and type records which was used so that
 * marshaller picks the matching writer. valueMap exposes that single-entry map read-only.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.Operation.Variables;
import com.garmin.android.apps.dive.type.FlagReasonKey;
import com.garmin.android.apps.dive.type.NamedQuadKey;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReviewVariables extends Variables {
    /**
     * transient keeps it out of Java serialization. Each constructor puts exactly one entry into
     * it.
     */
    public final transient LinkedHashMap<String, InputType> valueMap;
    /**
     * The same object that valueMap holds, kept in a field of its own.
     */
    public final InputType input;
    // 0: review input, 1: report reason
    public final int type;

    public ReviewVariables(NamedQuadKey namedQuadKey) {
        super();
        this.valueMap = new LinkedHashMap<>();
        this.input = namedQuadKey;
        // The key "input" matches $input in the CreatePelsaLinReview document.
        this.valueMap.put("input", namedQuadKey);
        type = 0;
    }
    public ReviewVariables(FlagReasonKey input) {
        super();
        this.valueMap = new LinkedHashMap<>();
        this.input = input;
        // The key reason matches the variable that ReportPelsaLinReviewData binds its input
        // argument to.
        this.valueMap.put("reason", input);
        type = 1;
    }


    @Override
    public InputFieldMarshaller marshaller() {
        // 1 means a FlagReasonKey was stored and is written by MultiAdapter; any other value falls
        // to DiveVideoAdapter, the writer for the review input.
        switch (type) {
            case 1:
                return new MultiAdapter(this, 10);
            default:
                return new DiveVideoAdapter(this, 0);
        }
    }

    @Override
    public Map valueMap() {
        // Both branches return a read-only view of the same map, so callers cannot add or change
        // variables.
        switch (type) {
            case 1:
                return Collections.unmodifiableMap(this.valueMap);
            default:
                return Collections.unmodifiableMap(this.valueMap);
        }
    }

}
