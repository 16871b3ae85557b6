/*
 * Holds the top-level data of the PoiReviewsByUuids query: one nullable list, poiByUuids, read
 * with the poiUUIDs variable. equals is null-safe over that list. hashCode and toString are each
 * computed once and then cached, and marshaller() hands writing to Adapter3.
 */
package app.adapters;

import app.onboarding3.Utils2;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class PoiByUuidsData2
        implements Data {
    public static final ResponseField[] FIELDS;

    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    /**
     * Kept as passed in. Because the hash and string are cached, changes made to the list after
     * the first hashCode or toString call do not show up in them.
     */
    public final List poiUuids;

    static {
        ResponseField[] fields = new ResponseField[1];
        Map arguments = new LinkedHashMap<>(1);
        // The poiUUIDs argument reads the $poiUUIDs variable that the query document declares.
        arguments.put("poiUUIDs", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "poiUUIDs").build());
        // The true flag marks the list as optional, so the list may be null.
        fields[0] = com.apollographql.apollo.api.ResponseField.forList("poiByUuids", "poiByUuids", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
        FIELDS = fields;
    }

    public PoiByUuidsData2(List list) {
        this.poiUuids = list;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new Adapter3(this, 0);
    }

    public boolean equals(Object object) {
        boolean equal;
        if (object == this) {
            return true;
        }
        if (object instanceof PoiByUuidsData2) {
            PoiByUuidsData2 data = (PoiByUuidsData2) object;
            List list = poiUuids;
            List otherList = data.poiUuids;
            // Two nulls are equal. Otherwise this is List.equals, which compares the elements in
            // order.
            equal = list == null ? otherList == null : list.equals(otherList);
        } else {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        if (!hashCodeComputed) {
            List list = poiUuids;
            // Example: a null list gives 1000003. An empty list hashes to 1, which gives 1000003 ^
            // 1 = 1000002.
            cachedHashCode = 0xF4243 ^ (list == null ? 0 : list.hashCode());
            hashCodeComputed = true;
        }

        return cachedHashCode;
    }

    public String toString() {
        if (cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("Data{poiByUuids=");
            // Utils2.appendListThenString appends the list and the closing brace, and its result
            // is the string that gets cached.
            cachedToString = Utils2.appendListThenString("}", poiUuids, stringBuilder);
        }

        return cachedToString;
    }

}
