/*
 * Holds the root data of a response with one optional poiByUuids list, read with the poiUUIDs
 * variable as its argument. The list is stored as passed and may be null; equals and hashCode
 * allow for that. Both the hash and the string form are cached after first use, and marshaller
 * hands the object to a new MultiAdapter.
 */
package app.adapters;

import app.onboarding3.Utils2;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class PoiByUuidsData implements Data {
    /**
     * Raw List holding the poiByUuids result; toString labels it poiByUuids.
     */
    public final List poiUUIDs;
    public static final ResponseField[] fields;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public PoiByUuidsData(List poiUUIDs) {
        this.poiUUIDs = poiUUIDs;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new MultiAdapter(this, 1);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            boolean same;
            if (obj instanceof PoiByUuidsData) {
                PoiByUuidsData that = (PoiByUuidsData) obj;

                // Null equals only null, so two empty results compare equal.
                same = this.poiUUIDs == null
                    ? that.poiUUIDs == null
                    : this.poiUUIDs.equals(that.poiUUIDs);
            } else {
                same = false;
            }

            return same;
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            List uuids = this.poiUUIDs;
            int result = 1000003;
            // A null list hashes to 1000003 and an empty one to 1000003 ^ 1 = 1000002. Later
            // changes to the list do not reach the cached value.
            result ^= uuids == null ? 0 : uuids.hashCode();
            this.hashCodeCache = result;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            StringBuilder sb = new StringBuilder("Data{poiByUuids=");
            this.stringCache = Utils2.appendListThenString("}", poiUUIDs, sb);
        }

        return this.stringCache;
    }

    static {
        // Maps the poiUUIDs argument to the operation variable of the same name; the field is
        // marked optional.
        Map v = new LinkedHashMap<>(1);
        v.put("poiUUIDs", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "poiUUIDs").build());

        fields = new ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forList("poiByUuids", "poiByUuids", Collections.unmodifiableMap(v), true, Collections.emptyList())
        };
    }
}
