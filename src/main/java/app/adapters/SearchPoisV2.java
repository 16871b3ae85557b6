/*
 * Holds the searchPoisV2 object of a search response: its __typename and the PoiSearchFragments
 * read from it. Instances compare by value, and the hash and string are computed on first use and
 * cached.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;
import java.util.Collections;

public final class SearchPoisV2 {
    /**
     * Descriptors with the fourth argument false, meaning __typename must be present in the
     * response. The constructor enforces this for typename.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    public final String typename;
    public final PoiSearchFragments fragments;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean $hashCodeMemoized;

    public SearchPoisV2(String typename, PoiSearchFragments poiSearchFragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.fragments = poiSearchFragments;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchPoisV2)) {
            return false;
        }
        SearchPoisV2 a = (SearchPoisV2)obj;
        if (this.typename.equals(a.typename)) {
            // Both typename and fragments must be equal. The same two fields feed hashCode, which
            // keeps equal objects on equal hashes.
            if (this.fragments.equals(a.fragments)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Typename hash XORed with 1000003, multiplied by 1000003, then XORed with the
            // fragments hash. Overflow wraps, so if both hashes were 0 the result would be
            // 1000003*1000003 as an int, which is -721379959.
            this.$hashCode = (1000003 * (1000003 ^ this.typename.hashCode())) ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder a = new StringBuilder("SearchPoisV2{__typename=");
            a.append(this.typename);
            a.append(", fragments=");
            a.append(this.fragments);
            a.append("}");
            this.$toString = a.toString();
        }
        return this.$toString;
    }
}
