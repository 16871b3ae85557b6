/*
 * Holds one media item from a GraphQL response: its __typename plus a GraphMediaFragments value.
 * It has value equality, and its hash and string are computed once and then cached in the
 * transient volatile fields.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;
import java.util.Collections;

public final class MediaContent {
    /**
     * Response field descriptors. The fourth argument false marks __typename as non-optional,
     * which matches the null check in the constructor.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    public final String typename;
    public final GraphMediaFragments fragments;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public transient volatile String $toString;

    public MediaContent(String typename, GraphMediaFragments graphMediaFragments) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.fragments = graphMediaFragments;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaContent)) {
            return false;
        }
        MediaContent mediaContent = (MediaContent)obj;
        if (this.typename.equals(mediaContent.typename)) {
            if (this.fragments.equals(mediaContent.fragments)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Computed once. The hash is stored before the flag is set, so a thread that sees the flag
        // true through the volatile write also sees the hash. If both component hashes were 0, the
        // result would be 1000003*1000003 wrapped to int, which is -721379959.
        if (!this.$hashCodeMemoized) {
            int typename = (this.typename.hashCode() ^ 1000003) * 1000003;
            this.$hashCode = typename ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder builder = new StringBuilder("Content{__typename=");
            builder.append(this.typename);
            builder.append(", fragments=");
            builder.append(this.fragments);
            builder.append("}");
            this.$toString = builder.toString();
        }
        return this.$toString;
    }
}
