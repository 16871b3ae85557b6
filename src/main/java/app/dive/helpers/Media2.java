/*
 * Holds a page of media from a GraphQL response: a type name, a required total count and an
 * optional content list. Equality treats two null lists as equal, and a null list adds 0 to the
 * hash; the hash and text are cached after first use.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

public final class Media2 {
    public final String __typename;
    public final Long totalCount;
    public final List content;
    /**
     * totalCount is a non-optional custom LONG scalar and content an optional list, matching the
     * null check on one and not the other.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public Media2(String __typename, Long totalCount, List content) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(totalCount, "totalCount == null");
        this.totalCount = totalCount;
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        // Starts true and is cleared only on the path where a field differs.
        boolean noBoolean = true;

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Media2)) {
            return false;
        }

        Media2 other = (Media2) obj;
        if (this.__typename.equals(other.__typename) && this.totalCount.equals(other.totalCount)) {
            // Null-safe list test: two nulls match, one null does not, otherwise List.equals
            // compares elements in order.
            if (this.content == null ? other.content == null : this.content.equals(other.content)) {
                return noBoolean;
            }
        }
        noBoolean = false;
        return noBoolean;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = ((this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.totalCount.hashCode()) * 1000003;
            // A null list contributes 0 while an empty list contributes 1, per the List.hashCode
            // rule, so the two also hash apart.
            this.$hashCode = h ^ (this.content == null ? 0 : this.content.hashCode());
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if ($toString == null) {
            // The printed label is Media, not the class name.
            StringBuilder stringBuilder = new StringBuilder("Media{__typename=");
            stringBuilder.append(this.__typename);
            stringBuilder.append(", totalCount=");
            stringBuilder.append(this.totalCount);
            stringBuilder.append(", content=");
            stringBuilder.append(this.content);
            stringBuilder.append("}");

            $toString = stringBuilder.toString();
        }
        return $toString;
    }
}
