/*
 * Collects four query variables and keeps a map of only the ones to send: an optional Input goes
 * in only when it is defined, while maxClusterSize is always added. valueMap() exposes that map
 * read-only, in insertion order.
 */
package app.adapters;

import app.dialog3.FieldAdapter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class PoiAllMediasVariables extends Variables {
    public final transient LinkedHashMap valueMap;
    public final Input from;
    public final Input limit;
    public final Input allowNullEntryLoc;
    public final int maxClusterSize;

    public PoiAllMediasVariables(Input from, Input limit, Input allowNullEntryLoc, int maxClusterSize) {
        this.valueMap = new LinkedHashMap<>();
        this.from = from;
        this.limit = limit;
        this.allowNullEntryLoc = allowNullEntryLoc;
        this.maxClusterSize = maxClusterSize;
        // An undefined Input is left out rather than sent as null, while a defined Input whose
        // value is null is still put in; each Input must be non-null since its flag is read.
        // Example: from undefined, limit defined as 10, allowNullEntryLoc undefined and
        // maxClusterSize 1 give {limit=10, maxClusterSize=1}.
        if (from.defined) {
            this.valueMap.put("from", from.value);
        }

        if (limit.defined) {
            this.valueMap.put("limit", limit.value);
        }

        if (allowNullEntryLoc.defined) {
            this.valueMap.put("allowNullEntryLoc", allowNullEntryLoc.value);
        }

        this.valueMap.put("maxClusterSize", maxClusterSize);
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new FieldAdapter(this, 12);
    }

    @Override
    public Map valueMap() {
        return Collections.unmodifiableMap(this.valueMap);
    }
}
