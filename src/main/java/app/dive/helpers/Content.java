/*
 * Wraps a media item from a GraphQL response: a type name and its media fragments, both required
 * at construction, compared and hashed by value with lazily cached results.
 */
package app.dive.helpers;

import java.util.Collections;

public final class Content {
    public final String __typename;
    public final GraphMediaFragments fragments;
    /**
     * Two string entries, each for __typename and marked non-optional.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    public Content(String __typename, GraphMediaFragments fragments) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
        this.__typename = __typename;
        // Because both fields are checked here, equals, hashCode and toString can dereference them
        // without null tests.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(fragments, "fragments == null");
        this.fragments = fragments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Content)) {
            return false;
        }

        Content other = (Content) obj;
        if (!this.__typename.equals(other.__typename) || !this.fragments.equals(other.fragments)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Combines the two field hashes with the 1000003 multiplier; the result is computed
            // once, then the volatile flag marks it ready.
            this.$hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if (this.$toString == null) {
            // Built on the first call and reused afterwards, since both fields are final.
            this.$toString = "Content{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
        }
        return this.$toString;
    }
}
