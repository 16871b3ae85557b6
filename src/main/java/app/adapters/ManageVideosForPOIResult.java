/*
 * Holds the manageVideosForPOI result object: the server's __typename and the holder for its
 * PoiResult fragment. equals, hashCode and toString combine both fields and cache the hash and the
 * text after first use.
 */
package app.adapters;

import annotations.CommonUtils;
import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public final class ManageVideosForPOIResult {
    /**
     * Both entries describe __typename as a required string with no arguments.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final PoiResultFragments3 fragments;
    public final String typename;
    public transient volatile String cachedToString;
    public transient volatile int hashCode;
    public transient volatile boolean hashCodeMemoized;

    public ManageVideosForPOIResult(String str, PoiResultFragments3 poiResultFragments3) {
        // Only typename goes through checkNotNullParam; fragments is stored as given.
        CommonUtils.checkNotNullParam(str, "__typename == null");
        this.typename = str;
        this.fragments = poiResultFragments3;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManageVideosForPOIResult)) {
            return false;
        }
        ManageVideosForPOIResult manageVideosForPOIResult = (ManageVideosForPOIResult) o;
        // typename is compared first, so fragments is compared only when the type names match.
        return this.typename.equals(manageVideosForPOIResult.typename) && this.fragments.equals(manageVideosForPOIResult.fragments);
    }

    public int hashCode() {
        if (!this.hashCodeMemoized) {
            // typename is mixed in before fragments, so swapping values between the two fields
            // changes the hash. The multiply may overflow and wrap, which a hash tolerates.
            this.hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeMemoized = true;
        }
        return this.hashCode;
    }

    public String toString() {
        if (this.cachedToString == null) {
            // Prints, for example, ManageVideosForPOI{__typename=Site, fragments=...}, and the
            // text is cached on first call.
            StringBuilder builder = new StringBuilder("ManageVideosForPOI{__typename=");
            builder.append(this.typename);
            builder.append(", fragments=");
            builder.append(this.fragments);
            builder.append("}");
            this.cachedToString = builder.toString();
        }
        return this.cachedToString;
    }

}
