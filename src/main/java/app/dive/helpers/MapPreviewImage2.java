/*
 * Pairs a required __typename with a GraphImageFragments2 wrapper. Two instances are equal only
 * when both parts match, and the text and hash are computed once and cached.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;

public final class MapPreviewImage2 {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public final String __typename;
    public final GraphImageFragments2 fragments;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public MapPreviewImage2(String typename, GraphImageFragments2 fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.__typename = typename;
        this.fragments = fragments;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "MapPreviewImage{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            // A null or non-MapPreviewImage2 argument fails instanceof. Otherwise __typename and
            // then fragments must both be equal.
            return (obj instanceof MapPreviewImage2) && this.__typename.equals(((MapPreviewImage2) obj).__typename) && this.fragments.equals(((MapPreviewImage2) obj).fragments);
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Multiplication binds tighter than XOR, so this is ((typename hash ^ 1000003) *
            // 1000003) ^ fragments hash, with int overflow wrapping. It is the same pattern
            // FeedDive2 uses for its final field.
            this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
