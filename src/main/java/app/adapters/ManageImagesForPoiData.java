/*
 * Holds the top-level data returned by the ManageImagesForPOI mutation: one nullable object field,
 * manageImagesForPOI, whose description and variable-bound arguments sit in FIELDS. equals,
 * hashCode and toString compare and print that single field. The hash and the string are each
 * worked out once and then kept in transient volatile fields, so later calls return the stored
 * value. Writing the data back out is handed to DiveVideoAdapter.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class ManageImagesForPoiData implements Data {
    /**
     * Holds exactly one entry, filled by the static block below.
     */
    public static final ResponseField[] FIELDS;
    public final ManageImagesForPoiResult manageImagesForPoi;

    public transient volatile String cachedToString;

    /**
     * Stays valid only while hashCodeComputed is true, because 0 can also be a real hash.
     */
    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    static {
        ResponseField[] fields = new ResponseField[1];
        // LinkedHashMap keeps the arguments in insertion order: addedImages, deletedImages, then
        // poiUUID.
        Map arguments = new LinkedHashMap<>(3);
        // Built with UnmodifiableMapBuilder, unlike the two entries below, but each entry has the
        // same kind and variableName shape.
        arguments.put("addedImages", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "addedImages").build());
        Map deletedImages = new LinkedHashMap<>(2);
        deletedImages.put("kind", "Variable");
        deletedImages.put("variableName", "deletedImages");
        arguments.put("deletedImages", Collections.unmodifiableMap(deletedImages));
        Map poiUuid = new LinkedHashMap<>(2);
        poiUuid.put("kind", "Variable");
        // The poiUUID argument reads the variable uuid, which is the name QUERY_DOCUMENT declares
        // and the name OperationVariables writes.
        poiUuid.put("variableName", "uuid");
        arguments.put("poiUUID", Collections.unmodifiableMap(poiUuid));
        // The true flag marks the field as optional, which is why equals and hashCode allow a null
        // manageImagesForPoi.
        fields[0] = com.apollographql.apollo.api.ResponseField.forObject("manageImagesForPOI", "manageImagesForPOI", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
        FIELDS = fields;
    }

    public ManageImagesForPoiData(ManageImagesForPoiResult res) {
        this.manageImagesForPoi = res;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new DiveVideoAdapter(this, 11);
    }

    /**
     * Null-safe: two instances whose field is null are equal, and null or any other type gives
     * false.
     */
    public boolean equals(Object other) {
        if (other != this) {
            if ((other instanceof ManageImagesForPoiData)) {
                boolean equal;
                ManageImagesForPoiData data = (ManageImagesForPoiData) other;
                ManageImagesForPoiResult ownResult = manageImagesForPoi;
                ManageImagesForPoiResult otherResult = data.manageImagesForPoi;
                if (ownResult != null) {
                    equal = ownResult.equals(otherResult);
                } else {
                    equal = otherResult == null;
                }

                return equal;
            }

            return false;

        }

        return true;

    }

    /**
     * Example: with a null field h stays 0, so the result is 0xF4243 ^ 0 = 1000003. Two threads
     * that race here both store that same value.
     */
    public int hashCode() {
        int h;
        if (!hashCodeComputed) {
            ManageImagesForPoiResult res = manageImagesForPoi;
            h = 0;
            if (res != null) {
                h = manageImagesForPoi.hashCode();
            }
            cachedHashCode = (0xF4243 ^ h);
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public String toString() {
        if (cachedToString == null) {
            cachedToString = new StringBuilder().append("Data{manageImagesForPOI=").append(manageImagesForPoi).append("}").toString();
        }

        return cachedToString;
    }

}
