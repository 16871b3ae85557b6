/*
 * Holds one entry of a poiByUuids result: its required __typename and the PoiResultFragments read
 * for it. equals, hashCode and toString use both parts, and the hash and the string are computed
 * once and cached in volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public final class PoiByUuidEntry {
    /**
     * Two entries for the same required __typename string field.
     */
    public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };
    public final String typename;
    public final PoiResultFragments fragments;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public PoiByUuidEntry(String typename, PoiResultFragments fragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        // Only the typename is null-checked; equals and hashCode call into fragments, so it needs
        // to be non-null for them.
        this.fragments = fragments;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof PoiByUuidEntry) {
                PoiByUuidEntry that = (PoiByUuidEntry) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }
    }

    /**
     * Starts at 1, multiplies by 1000003 and xors in the typename hash, then repeats for
     * fragments, with int overflow wrapping. For typename "A" (hash 65) the first round gives
     * 999938.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.fragments.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "PoiByUuid{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }

        return this.stringCache;
    }
}
