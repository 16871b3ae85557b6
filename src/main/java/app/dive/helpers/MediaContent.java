/*
 * Models a paged media fragment from a GraphQL response: type name, optional page number and page
 * size, and the page's media fragments. It implements GraphqlFragment, so it hands Apollo a
 * marshaller for writing itself back out. Equality and hashing accept null paging values; the hash
 * and text are cached after first use.
 */
package app.dive.helpers;

import pairing.DelegatingHandler;

import java.util.Collections;

public final class MediaContent implements com.apollographql.apollo.api.GraphqlFragment {
    /**
     * Four entries: the required __typename, the optional currentPageNumber and pageSize ints,
     * then a second required __typename string.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("currentPageNumber", "currentPageNumber", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("pageSize", "pageSize", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public final String __typename;
    public final Integer currentPageNumber;
    public final Integer pageSize;
    public final PageMediaFragments fragments;

    public MediaContent(String __typename, Integer currentPageNumber, Integer pageSize, PageMediaFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        // Page number and page size may be null, matching their optional response fields.
        this.currentPageNumber = currentPageNumber;
        this.pageSize = pageSize;
        this.fragments = fragments;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // Returns a new DelegatingHandler bound to this instance on every call.
        return new DelegatingHandler(this, 29);
    }

    @Override
    public final boolean equals(Object obj) {
        // Result flag: stays true unless a field comparison fails.
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaContent)) {
            return false;
        }
        MediaContent other = (MediaContent) obj;
        // Type names must match and page numbers must be both null or equal before the later
        // fields are checked.
        if (this.__typename.equals(other.__typename) && (this.currentPageNumber == null ? other.currentPageNumber == null : this.currentPageNumber.equals(other.currentPageNumber))) {
            if (this.pageSize == null ? other.pageSize == null : this.pageSize.equals(other.pageSize)) {
                // Reached only when all three earlier fields matched, so this comparison alone
                // decides the result.
                if (!this.fragments.equals(other.fragments)) {
                    z = false;
                    return z;
                }
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
            // Nullable Integers contribute 0 when null; Integer 0 also hashes to 0, so null and 0
            // collide here but equals still tells them apart.
            h = (h ^ (this.currentPageNumber == null ? 0 : this.currentPageNumber.hashCode())) * 1000003;
            h = (h ^ (this.pageSize == null ? 0 : this.pageSize.hashCode())) * 1000003;
            this.$hashCode = h ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            this.$toString = "MediaContent{__typename=" + this.__typename + ", currentPageNumber=" + this.currentPageNumber + ", pageSize=" + this.pageSize + ", fragments=" + this.fragments + "}";
        }
        return this.$toString;
    }
}
