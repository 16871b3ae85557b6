/*
 * Holds one page of media results from a GraphQL response: a required typename, a required
 * totalCount and an optional raw List of content items. equals and hashCode cover all three,
 * delegating to List.equals and List.hashCode, which compare element by element in order. toString
 * builds its text on first call through a StringBuilder and Utils2, and it is cached like the
 * hash.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;
import app.onboarding3.Utils2;

import java.util.Collections;
import java.util.List;

public final class MediaPage {
    /**
     * totalCount uses the LONG custom type and is required, which matches the null check in the
     * constructor. content is the only optional field.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList())};
    public final List content;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String toString;
    public final String typename;
    public final Long totalCount;

    public MediaPage(String str, Long l, List list) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(l, "totalCount == null");
        this.totalCount = l;
        // The list reference is stored as given, so equality depends on the list's contents at the
        // time of the check. The hash is fixed at its first computation.
        this.content = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaPage)) {
            return false;
        }
        MediaPage mediaPage = (MediaPage) obj;
        if (!this.typename.equals(mediaPage.typename) || !this.totalCount.equals(mediaPage.totalCount)) {
            return false;
        }
        List list = this.content;
        // A null content equals only another null. An empty list is not null, so null and an empty
        // list are unequal.
        if (list == null) {
            if (mediaPage.content != null) {
                return false;
            }
        } else if (!list.equals(mediaPage.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.totalCount.hashCode()) * 1000003;
            List list = this.content;
            this.cachedHashCode = hashCode1 ^ (list == null ? 0 : list.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Medias{__typename=");
            sb.append(this.typename);
            sb.append(", totalCount=");
            sb.append(this.totalCount);
            sb.append(", content=");
            this.toString = Utils2.appendListThenString("}", this.content, sb);
        }
        return this.toString;
    }
}
