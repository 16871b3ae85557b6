/*
 * Pairs a required typename with a Fragments holder for one item of media content in a GraphQL
 * response. equals and hashCode combine both fields, and toString renders them under the label
 * Content. Both derived values are cached after first use.
 */
package app.dive.helpers;

import java.util.Collections;

public final class MediaContent2 {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final Fragments fragments;
    public transient volatile String toString;
    public final String typename;

    public MediaContent2(String str, Fragments fragments2) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        // Unlike typename, fragments is stored without a null check. equals and hashCode call its
        // methods, so callers should pass a non-null value.
        this.fragments = fragments2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaContent2)) {
            return false;
        }
        MediaContent2 content = (MediaContent2) obj;
        if (!this.typename.equals(content.typename) || !this.fragments.equals(content.fragments)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Example: typename hash h and fragments hash f give ((h ^ 1000003) * 1000003) ^ f.
            this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "Content{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }
        return this.toString;
    }
}
