package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation.Variables;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Variables for PlayerProfileImages, kept both as fields and in an insertion-ordered map.
 */
public final class PlayerProfileImagesVariables extends Variables {
    public final Long playerId;
    public final transient LinkedHashMap valueMap;
    public final int requestedPage;
    public final int resultsPerPage;

    public PlayerProfileImagesVariables(Long playerId2, int i, int i2) {
        this.valueMap = new LinkedHashMap();
        this.playerId = playerId2;
        this.requestedPage = i;
        this.resultsPerPage = i2;
        // Entries go in the order the document declares them: playerId, requestedPage,
        // resultsPerPage. The page values are boxed.
        this.valueMap.put("playerId", playerId2);
        this.valueMap.put("requestedPage", Integer.valueOf(i));
        this.valueMap.put("resultsPerPage", Integer.valueOf(i2));
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new TypeCodec(this, 22);
    }

    @Override
    public Map valueMap() {
        // Callers get a read-only view, so writes through it throw.
        return Collections.unmodifiableMap(this.valueMap);
    }
}
