/*
 * Holds the data of a ManageVideosForPOI reply: one manageVideosForPOI object that may be null.
 * FIELDS tells the Apollo reader and writer the field name and how its three arguments bind to
 * operation variables. marshaller hands writing to FieldAdapter, and equals, hashCode and toString
 * delegate to the wrapped result, treating null as a value.
 */
package app.adapters;

import app.dialog3.FieldAdapter;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ManageVideosForPOIData implements Data {
    public static final ResponseField[] FIELDS;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public final ManageVideosForPOIResult manageVideosForPOI;

    static {
        ResponseField[] fields = new ResponseField[1];
        // A LinkedHashMap keeps insertion order: addedVideos, deletedVideos, then poiUUID, the
        // same order as the arguments in the document.
        Map map = new LinkedHashMap<>(3);
        map.put("addedVideos", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "addedVideos").build());
        // This map and the next one are built by hand rather than with the builder, but each ends
        // up with the same two entries as the addedVideos map: kind Variable and a variable name.
        Map deletedVideosArgument = new LinkedHashMap<>(2);
        deletedVideosArgument.put("kind", "Variable");
        deletedVideosArgument.put("variableName", "deletedVideos");
        map.put("deletedVideos", Collections.unmodifiableMap(deletedVideosArgument));
        Map poiUuidArgument = new LinkedHashMap<>(2);
        poiUuidArgument.put("kind", "Variable");
        // The argument is called poiUUID but takes the operation variable uuid, as in poiUUID:
        // $uuid.
        poiUuidArgument.put("variableName", "uuid");
        map.put("poiUUID", Collections.unmodifiableMap(poiUuidArgument));
        // optional is true: the server may send null here, and the constructor accepts it.
        fields[0] = com.apollographql.apollo.api.ResponseField.forObject("manageVideosForPOI", "manageVideosForPOI", Collections.unmodifiableMap(map), true, Collections.emptyList());
        FIELDS = fields;
    }

    public ManageVideosForPOIData(ManageVideosForPOIResult manageVideosForPOIResult) {
        // null is stored as is and stands for a missing result.
        this.manageVideosForPOI = manageVideosForPOIResult;
    }

    @Override // app.response.GraphQlData
    public ResponseFieldMarshaller marshaller() {
        return new FieldAdapter(this, 17);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManageVideosForPOIData)) {
            return false;
        }
        ManageVideosForPOIData manageVideosForPOIData = (ManageVideosForPOIData) o;
        ManageVideosForPOIResult manageVideosForPOIResult = this.manageVideosForPOI;
        ManageVideosForPOIResult manageVideosForPOIResult2 = manageVideosForPOIData.manageVideosForPOI;
        // Two instances that both hold null count as equal.
        return manageVideosForPOIResult == null ? manageVideosForPOIResult2 == null : manageVideosForPOIResult.equals(manageVideosForPOIResult2);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // A null result hashes as 0, so data holding null hashes to 0 ^ 1000003 = 1000003.
            int resultHash = 0;
            ManageVideosForPOIResult manageVideosForPOIResult = this.manageVideosForPOI;
            if (manageVideosForPOIResult != null) {
                resultHash = manageVideosForPOIResult.hashCode();
            }
            this.hashCode = resultHash ^ 1000003;
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        // A null result prints as Data{manageVideosForPOI=null}, since StringBuilder appends null
        // as that text.
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Data{manageVideosForPOI=");
            builder.append(this.manageVideosForPOI);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
