/*
 * Holds a simplified polyline response with a required type name and three optional values: a raw
 * data list, a metadata value read as a custom map scalar, and a record count. Equality checks all
 * four values with null-aware comparisons. The hash and text form are derived from the same four
 * and cached after first use, and numRecords() exposes the count, which may be null.
 */
package app.dive.helpers;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

public final class SimplifiedPolyline {



    public final static ResponseField[] FIELDS;
    static {
        // Every entry except the type name is marked optional, and the constructor checks only
        // that one for null.
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("data", "data", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.MAP_INTEGER_RECORDKEYAPIMODELSCALAR, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("numRecords", "numRecords", null, true, Collections.emptyList())};
    }




    public final          String   typename;

    /**
     * Raw list; two lists match in equals only when they have the same size and are pairwise equal
     * in order.
     */
    public final List     data;

    /**
     * Typed as Object, so its equals and hashCode come from whatever runtime object is stored.
     */
    public final Object   metadata;

    public final Integer numRecords;



    public SimplifiedPolyline(String typename, List data, Object metadata, Integer numRecords) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.data = data;
        this.metadata = metadata;
        this.numRecords = numRecords;
    }



    @Override
    public final boolean equals(Object obj) {
        List data;
        Object metadata;
        Integer numRecords;
        if (obj == this) {
            return true;
        }
        if (obj instanceof SimplifiedPolyline) {
            SimplifiedPolyline simplifiedPolyline = (SimplifiedPolyline) obj;
            if (this.typename.equals(simplifiedPolyline.typename) && ((data = this.data) == null ? simplifiedPolyline.data == null : data.equals(simplifiedPolyline.data)) && ((metadata = this.metadata) == null ? simplifiedPolyline.metadata == null : metadata.equals(simplifiedPolyline.metadata)) && ((numRecords = this.numRecords) == null ? simplifiedPolyline.numRecords == null : numRecords.equals(simplifiedPolyline.numRecords))) {
                return true;
            }
        }
        return false;
    }



    public volatile transient int      cachedHashCode;
    public volatile transient boolean  hashCodeComputed;
    @Override
    public final                  int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.data == null ? 0 : this.data.hashCode());
            // With data, metadata and numRecords all null, the hash reduces to
            // (typename.hashCode() ^ 1000003) multiplied by 1000003 three times in wrapping int
            // arithmetic; non-null parts enter in declaration order.
            this.cachedHashCode = (((hashCode * 1000003) ^ (this.metadata == null ? 0 : this.metadata.hashCode())) * 1000003) ^ (this.numRecords == null ? 0 : this.numRecords.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }




    public volatile transient String cachedToString;
    @Override
    public final           String toString() {
        if (this.cachedToString == null) {
            // data is printed with the list's own toString, so a large list yields long text that
            // is then held for the object's lifetime.
            this.cachedToString = "SimplifiedPolyline{__typename=" + this.typename + ", data=" + this.data + ", metadata=" + this.metadata + ", numRecords=" + this.numRecords + "}";
        }
        return this.cachedToString;
    }

    // Read accessors, as the generated model classes offer them.
    public Integer numRecords() {
        return this.numRecords;
    }
}
