/*
 * Holds the manageImagesForPOI object: a required __typename string plus its fragments wrapper.
 * Equality and hashing use both fields, and the hash and string are each computed once and then
 * kept.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class ManageImagesForPoiResult {
    /**
     * Both entries describe the same required String field, __typename, with no arguments and no
     * conditions.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String typename;
    public final PoiResultFragments2 fragments;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public ManageImagesForPoiResult(String typename, PoiResultFragments2 poiResultFragments2) {
        // A null typename is rejected here. fragments is not checked.
        CommonUtils.checkNotNullParam(typename,
                "__typename == null");
        this.typename = typename;

        this.fragments = poiResultFragments2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ManageImagesForPoiResult)) {
            return false;
        }

        ManageImagesForPoiResult that = (ManageImagesForPoiResult) obj;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            this.cachedHashCode = (0xF4243 ^ this.typename.hashCode());
            // * binds tighter than ^, so this is (1000003 * previous) ^ fragments.hashCode(), and
            // the multiplication wraps on int overflow. Example: if both hashes are 0, the first
            // step gives 1000003 and this step gives 1000003 * 1000003 truncated to 32 bits.
            this.cachedHashCode = 1000003 * this.cachedHashCode ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ManageImagesForPOI{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
        }

        return this.cachedToString;
    }
}
