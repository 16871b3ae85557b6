/*
 * Carries the variables of two review queries in one class. The variant field, set by whichever
 * constructor runs, chooses the marshaller, and both constructors fill variableValues in query
 * order. The player profile form always includes playerId. The POI form has no playerId key and
 * keys its first input as poiUUIDs. valueMap exposes the same map in both variants.
 */
package app.adapters;

import app.dialog3.FieldAdapter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReviewQueryVariables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * Declared as Object because the POI constructor stores an Input here.
     */
    public final Object playerId;
    public final com.apollographql.apollo.api.Input requestedPage;
    public final com.apollographql.apollo.api.Input resultsPerPage;
    public final com.apollographql.apollo.api.Input reverse;
    public final com.apollographql.apollo.api.Input sortMethod;
    /**
     * Transient and insertion-ordered, so keys come out in the order the constructor adds them.
     */
    public final transient LinkedHashMap variableValues;
    // 0: player profile reviews variables, 1: POI reviews variables
    public final int variant;

    /**
     * A bare null as the first argument does not compile, since it fits both constructors; cast it
     * to Long or Input to choose one. Each Input must be non-null because its defined flag is
     * read.
     */
    public ReviewQueryVariables(Long playerId, com.apollographql.apollo.api.Input requestedPage, com.apollographql.apollo.api.Input resultsPerPage, com.apollographql.apollo.api.Input reverse, com.apollographql.apollo.api.Input sortMethod) {
        super();
        this.variableValues = new LinkedHashMap();
        this.variant = 0;
        this.playerId = playerId;
        this.requestedPage = requestedPage;
        this.resultsPerPage = resultsPerPage;
        this.reverse = reverse;
        this.sortMethod = sortMethod;
        // playerId is always put, even when null; the optional values are added only when their
        // defined flag is set, so unset ones are absent rather than null.
        this.variableValues.put("playerId", playerId);
        if (requestedPage.defined) {
            this.variableValues.put("requestedPage", requestedPage.value);
        }
        if (resultsPerPage.defined) {
            this.variableValues.put("resultsPerPage", resultsPerPage.value);
        }
        if (reverse.defined) {
            this.variableValues.put("reverse", reverse.value);
        }
        if (sortMethod.defined) {
            this.variableValues.put("sortMethod", sortMethod.value);
        }
    }

    // The fields are shifted here: each one holds the input one position later in the query.
    public ReviewQueryVariables(com.apollographql.apollo.api.Input poiUUIDs, com.apollographql.apollo.api.Input requestedPage, com.apollographql.apollo.api.Input resultsPerPage, com.apollographql.apollo.api.Input reverse, com.apollographql.apollo.api.Input sortMethod) {
        super();
        this.variableValues = new LinkedHashMap();
        this.variant = 1;
        this.requestedPage = poiUUIDs;
        this.resultsPerPage = requestedPage;
        this.reverse = resultsPerPage;
        this.sortMethod = reverse;
        this.playerId = sortMethod;
        // With only poiUUIDs and sortMethod defined, the map is {poiUUIDs=..., sortMethod=...}.
        // The requestedPage field then holds the poiUUIDs Input and playerId holds the sortMethod
        // Input.
        if (poiUUIDs.defined) {
            this.variableValues.put("poiUUIDs", poiUUIDs.value);
        }
        if (requestedPage.defined) {
            this.variableValues.put("requestedPage", requestedPage.value);
        }
        if (resultsPerPage.defined) {
            this.variableValues.put("resultsPerPage", resultsPerPage.value);
        }
        if (reverse.defined) {
            this.variableValues.put("reverse", reverse.value);
        }
        if (sortMethod.defined) {
            this.variableValues.put("sortMethod", sortMethod.value);
        }
    }

    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        int currentVariant = this.variant;
        // Variant 0 marshals through the FieldAdapter built with 28; any other variant, here only
        // 1, uses the CompositionLoader built with 2.
        if (currentVariant != 0) {
            return new CompositionLoader(this, 2);
        }
        return new FieldAdapter(this, 28);
    }

    @Override
    public final Map valueMap() {
        int currentVariant = this.variant;
        if (currentVariant != 0) {
            // Both branches return the same unmodifiable view, so callers cannot change the
            // variables sent.
            return Collections.unmodifiableMap(this.variableValues);
        }
        return Collections.unmodifiableMap(this.variableValues);
    }
}
