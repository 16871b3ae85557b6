/*
 * Represents one page of media results: a required __typename, a required totalCount read as the
 * LONG custom scalar, and an optional untyped content list. The constructor enforces the two
 * required fields. equals and hashCode fold in all three fields with a null-safe check for
 * content, and both the hash and the text form are cached after first use. marshaller passes the
 * instance to a CallbackHandler.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;
import java.util.List;

import app.onboarding3.Utils2;

public final class PageMediaFragment implements com.apollographql.apollo.api.GraphqlFragment {

    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("totalCount", "totalCount", null, false, CustomType.LONG, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("content", "content", null, true, Collections.emptyList())
    };

    public final String typename;

    public final Long totalCount;

    /**
     * A raw List with no element type, and it may be null. A null list is not equal to an empty
     * one, and in hashCode null contributes 0 while an empty List contributes 1 under the List
     * contract.
     */
    public final List content;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    public PageMediaFragment(String str, Long totalCount, List content) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        // totalCount is boxed, so it needs its own null check to back the direct equals and
        // hashCode calls on it.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(totalCount, "totalCount == null");
        this.totalCount = totalCount;
        this.content = content;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        CallbackHandler simpleCallbackHandler = new CallbackHandler(this, 4);
        return simpleCallbackHandler;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return bl;
        }
        if (!(object instanceof PageMediaFragment)) {
            return false;
        }
        PageMediaFragment other = (PageMediaFragment) object;
        if (!this.typename.equals(other.typename) || !this.totalCount.equals(other.totalCount)
                || !(this.content == null ? other.content == null : this.content.equals(other.content))) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            // Typename and totalCount are folded first as ((typenameHash ^ 1000003) * 1000003 ^
            // countHash) * 1000003. For a totalCount of 7, Long.hashCode gives 7.
            int hash = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.totalCount.hashCode()) * 1000003;
            List content = this.content;
            this.cachedHashCode = hash ^ (content == null ? 0 : content.hashCode());
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder("PageMediaFragment{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", totalCount=");
            stringBuilder.append(this.totalCount);
            stringBuilder.append(", content=");
            // Utils2.appendListThenString receives the closing brace, the content list and the
            // builder, and its return value is cached as the text.
            this.cachedToString = Utils2.appendListThenString("}", this.content, stringBuilder);
        }
        return this.cachedToString;
    }
}
