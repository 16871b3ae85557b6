/*
 * Immutable stats record with a required type name and an optional popular flag that may be true,
 * false or null. equals compares both fields and uses a null-safe test on the flag. hashCode and
 * toString are computed once from the same fields and cached.
 */
package app.dive.helpers;

import java.util.Collections;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;

public final class Stats3 {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("popular", "popular", null, true, Collections.emptyList())};
    public final Boolean popular;
    public final String typename;
    public transient volatile String cachedToString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;

    public Stats3(String typename, Boolean popular) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.popular = popular;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (o instanceof Stats3) {
            Stats3 otherVal = (Stats3) o;
            // A null flag equals only another null flag. A non-null flag never equals null.
            if (!this.typename.equals(otherVal.typename) || !(this.popular == null ? otherVal.popular == null : this.popular.equals(otherVal.popular))) {
                result = false;
            }
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int varHash = (this.typename.hashCode() ^ 1000003) * 1000003;
            Boolean bool = this.popular;
            // Null contributes 0, while Boolean hashes true as 1231 and false as 1237. The three
            // states therefore add three different terms.
            this.cachedHashCode = varHash ^ (bool == null ? 0 : bool.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            // A null flag prints as "popular=null".
            this.cachedToString = "Stats{__typename=" + this.typename + ", popular=" + this.popular + "}";
        }
        return this.cachedToString;
    }
}
