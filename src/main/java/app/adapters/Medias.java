/*
 * Holds a page of media from a response: the __typename, a required total count and an optional
 * content list. Instances compare by value, and the hash and string are cached after first use.
 */
package app.adapters;

import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;
import com.garmin.android.apps.dive.type.CustomType;
import app.onboarding3.Utils2;

import java.util.Collections;
import java.util.List;

public final class Medias {
    public static final ResponseField[] FIELDS;
    public final Long totalCount;
    public final List content;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final String typename;

    static {
        // Descriptors in response order. __typename and totalCount are non-optional (fourth
        // argument false) and content is optional, which is why only the first two are
        // null-checked in the constructor. totalCount is read through the LONG custom scalar.
        FIELDS = new ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList()),
                com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList())
        };
    }

    public Medias(String typename, Long totalCount, List content) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        CommonUtils.checkNotNullParam(totalCount, "totalCount == null");
        this.totalCount = totalCount;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Medias)) {
            return false;
        }
        Medias other = (Medias) obj;
        if (this.typename.equals(other.typename) && this.totalCount.equals(other.totalCount)) {
            List content = this.content;
            List otherContent = other.content;
            // A null content list equals only another null list; otherwise List.equals compares
            // the two lists element by element, in order.
            if (content == null) {
                if (otherContent == null) {
                    equal = true;
                }
            } else {
                equal = content.equals(otherContent);
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Each term is folded in with XOR and then multiplied by 1000003 before the next one,
            // so field order matters. A null content list contributes 0, which leaves
            // ((h(typename)^1000003)*1000003 ^ h(totalCount))*1000003 as the whole hash.
            int iHashCode = (((((typename.hashCode() ^ 1000003) * 1000003) ^ totalCount.hashCode()) * 1000003) ^
                    (this.content == null ? 0 : this.content.hashCode()));
            this.$hashCode = iHashCode;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder builder = new StringBuilder("Medias{__typename=");
            builder.append(this.typename);
            builder.append(", totalCount=");
            builder.append(this.totalCount);
            builder.append(", content=");
            // Utils2.appendListThenString receives the closing text, the content list and the
            // builder, and the string it returns is what gets cached.
            this.$toString = Utils2.appendListThenString("}", this.content, builder);
        }
        return this.$toString;
    }
}
