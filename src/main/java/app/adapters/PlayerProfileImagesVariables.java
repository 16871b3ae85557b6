/*
 * Carries the three PlayerProfileImages variables and exposes them to Apollo as an ordered,
 * read-only name-to-value map, plus a TypeCodec marshaller for writing them.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation.Variables;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerProfileImagesVariables extends Variables {
    public final Long playerId;
    public final transient LinkedHashMap valueMap;
    public final int requestedPage;
    public final int resultsPerPage;

    public PlayerProfileImagesVariables(Long playerId, int requestedPage, int resultsPerPage) {
        // LinkedHashMap keeps the insertion order playerId, requestedPage, resultsPerPage. The
        // keys must equal the variable names declared in the operation document.
        this.valueMap = new LinkedHashMap();
        this.playerId = playerId;
        this.requestedPage = requestedPage;
        this.resultsPerPage = resultsPerPage;
        this.valueMap.put("playerId", playerId);
        this.valueMap.put("requestedPage", Integer.valueOf(requestedPage));
        this.valueMap.put("resultsPerPage", Integer.valueOf(resultsPerPage));
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new TypeCodec(this, 22);
    }

    @Override
    public Map valueMap() {
        // Callers get an unmodifiable view, so the stored map cannot be changed through it.
        return Collections.unmodifiableMap(this.valueMap);
    }
}
